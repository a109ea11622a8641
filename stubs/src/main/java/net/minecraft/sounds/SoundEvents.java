// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent FIREWORK_ROCKET_TWINKLE = new SoundEvent("entity.firework_rocket.twinkle");
    public static final SoundEvent BUBBLE_COLUMN_BUBBLE_POP = new SoundEvent("block.bubble_column.bubble_pop");
    public static final SoundEvent BREWING_STAND_BREW = new SoundEvent("block.brewing_stand.brew");

    private SoundEvents() {}
}
