// Stand-in for Minecraft's MapColor: the map colours the mod names.
package net.minecraft.world.level.material;

public enum MapColor { COLOR_GREEN, COLOR_RED, COLOR_BLUE, COLOR_ORANGE, WOOD, METAL }
