// Stand-in for Minecraft's ScheduledTickAccess (no scheduled ticks here).
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
