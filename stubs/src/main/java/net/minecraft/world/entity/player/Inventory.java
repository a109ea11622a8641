// Stand-in for Minecraft's Inventory: the player's 36 slots (hotbar 0-8, then the 27 above).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        // Only the 36 main slots; Minecraft's inventory also holds armour and offhand.
        super(36);
        this.player = player;
    }
}
