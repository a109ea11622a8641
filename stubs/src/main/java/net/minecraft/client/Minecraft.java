// Stand-in for Minecraft's client: its font and the resource manager over the assets/ folders.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        // Always this fixed assets manager, with no resource packs or reloads.
        return ResourceManager.ASSETS;
    }
}
