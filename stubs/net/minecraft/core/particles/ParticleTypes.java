// Stand-in for Minecraft: the particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType SNOWFLAKE = new ParticleType("snowflake");
    public static final ParticleType GLOW = new ParticleType("glow");
    public static final ParticleType BUBBLE = new ParticleType("bubble");
    public static final ParticleType MYCELIUM = new ParticleType("mycelium");
    public static final ParticleType WHITE_ASH = new ParticleType("white_ash");
    public static final ParticleType SPORE_BLOSSOM_AIR = new ParticleType("spore_blossom_air");
    public static final ParticleType END_ROD = new ParticleType("end_rod");
    public static final ParticleType ELECTRIC_SPARK = new ParticleType("electric_spark");
    public static final ParticleType WAX_OFF = new ParticleType("wax_off");
    public static final ParticleType SOUL = new ParticleType("soul");
    public static final ParticleType SQUID_INK = new ParticleType("squid_ink");
    public static final ParticleType SMALL_FLAME = new ParticleType("small_flame");
    public static final ParticleType ASH = new ParticleType("ash");
    public static final ParticleType FALLING_DUST = new ParticleType("falling_dust");
    public static final ParticleType POOF = new ParticleType("poof");
}
