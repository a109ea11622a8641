// Stand-in for Minecraft's SoundEvent: a sound by name.
package net.minecraft.sounds;

/**
 * Named by a plain string here; Minecraft's SoundEvent holds an Identifier.
 */
public record SoundEvent(String naam) {}
