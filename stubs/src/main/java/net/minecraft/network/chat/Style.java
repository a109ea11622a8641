// Stand-in for Minecraft's Style: italic and colour of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Boolean italic, ChatFormatting color) {
    public static final Style EMPTY = new Style(null, null);

    public Style withItalic(Boolean italic) {
        return new Style(italic, color);
    }

    public Style withColor(ChatFormatting color) {
        return new Style(italic, color);
    }
}
