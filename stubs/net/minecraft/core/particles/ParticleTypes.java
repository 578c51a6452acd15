// Stand-in for Minecraft.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * FALLING_DUST is plain here, unlike Minecraft, where it needs a BlockParticleOption.
     */
    public static final ParticleType
        SNOWFLAKE = new ParticleType("snowflake"),
        GLOW = new ParticleType("glow"),
        BUBBLE = new ParticleType("bubble"),
        MYCELIUM = new ParticleType("mycelium"),
        WHITE_ASH = new ParticleType("white_ash"),
        SPORE_BLOSSOM_AIR = new ParticleType("spore_blossom_air"),
        END_ROD = new ParticleType("end_rod"),
        ELECTRIC_SPARK = new ParticleType("electric_spark"),
        WAX_OFF = new ParticleType("wax_off"),
        SOUL = new ParticleType("soul"),
        SQUID_INK = new ParticleType("squid_ink"),
        SMALL_FLAME = new ParticleType("small_flame"),
        ASH = new ParticleType("ash"),
        FALLING_DUST = new ParticleType("falling_dust"),
        POOF = new ParticleType("poof");
}
