// Stand-in for Minecraft's GuiGraphicsExtractor: records what a screen draws instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Blit(Identifier texture, int x, int y, float u, float v, int breedte, int hoogte) {}

    public record Tooltip(String tekst, int x, int y) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    /**
     * Only records the call and ignores pipeline and texture size, where Minecraft draws the
     * texture.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int breedte, int hoogte,
            int textuurBreedte, int textuurHoogte) {
        blits.add(new Blit(texture, x, y, u, v, breedte, hoogte));
    }

    public void setTooltipForNextFrame(Font font, Component tekst, int x, int y) {
        tooltips.add(new Tooltip(tekst.getString(), x, y));
    }
}
