// Stand-in for Minecraft.
package net.minecraft.core.particles;

public record ParticleType(String name) implements ParticleOptions {}
