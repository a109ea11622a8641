// Stand-in for Minecraft's SimpleParticleType: a particle kind.
package net.minecraft.core.particles;

public record SimpleParticleType(String naam) {}
