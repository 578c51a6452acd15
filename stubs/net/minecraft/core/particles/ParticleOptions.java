// Stand-in for Minecraft: what a particle burst shows.
package net.minecraft.core.particles;

public interface ParticleOptions {}
