/*
 * Draws the luchtpomp screen each frame: first the fixed background, then a progress arrow that
 * grows with menu.voortgang(), then the shared power bar from Stroombalk. It follows the same
 * steps as AssemblerScreen, except that the texture is fixed and the arrow starts at x offset 62
 * instead of 90.
 */
package nl.calnerel.klas.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import nl.calnerel.klas.scheikunde.LuchtpompMenu;

/** Schermpje van de luchtpomp: voortgangspijl en stroombalk - zie AssemblerScreen. */
public class LuchtpompScreen extends AbstractContainerScreen<LuchtpompMenu> {

    /**
     * A single sheet supplies the background, the arrow strip at u=176 and the bar strip.
     */
    private static final Identifier ACHTERGROND =
            Identifier.fromNamespaceAndPath("kippenvalleiklas", "textures/gui/luchtpomp.png");

    public LuchtpompScreen(LuchtpompMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
    }

    @Override
    public void extractBackground(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ACHTERGROND,
                x,
                y,
                0,
                0,
                imageWidth,
                imageHeight,
                256,
                256);

        // The width is rounded up: a progress of 0.25 gives 6 of 24 pixels, and any positive value
        // gives at least 1.
        int breedte = Mth.ceil(menu.voortgang() * 24.0F);
        if (breedte > 0) {
            // Copies only the left breedte columns of the 24-wide, 17-high arrow, so it fills from
            // left to right.
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ACHTERGROND,
                    x + 62,
                    y + 35,
                    176,
                    0,
                    breedte,
                    17,
                    256,
                    256);
        }

        // Draws the bar bottom-up in proportion to stroom over stroomInhoud, and shows a tooltip
        // when the mouse is over it.
        Stroombalk.teken(
                graphics,
                this.font,
                ACHTERGROND,
                x,
                y,
                menu.stroom(),
                menu.stroomInhoud(),
                mouseX,
                mouseY);
    }
}
