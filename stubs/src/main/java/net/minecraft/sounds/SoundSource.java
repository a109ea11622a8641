// Stand-in for Minecraft's SoundSource: the sound channels.
package net.minecraft.sounds;

/**
 * Only two of Minecraft's sound channels exist in this stub.
 */
public enum SoundSource { BLOCKS, PLAYERS }
