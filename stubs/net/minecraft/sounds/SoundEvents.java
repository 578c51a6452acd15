// Stand-in for Minecraft: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui_toast_challenge_complete");
    public static final SoundEvent GLASS_BREAK = of("glass_break");
    public static final SoundEvent ELYTRA_FLYING = of("elytra_flying");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("amethyst_block_chime");
    public static final SoundEvent BEACON_AMBIENT = of("beacon_ambient");
    public static final SoundEvent WARDEN_HEARTBEAT = of("warden_heartbeat");
    public static final SoundEvent CONDUIT_AMBIENT = of("conduit_ambient");
    public static final SoundEvent SLIME_SQUISH = of("slime_squish");
    public static final SoundEvent IRON_GOLEM_STEP = of("iron_golem_step");
    public static final SoundEvent SKELETON_AMBIENT = of("skeleton_ambient");
    public static final SoundEvent SOUL_ESCAPE = of("soul_escape");
    public static final SoundEvent FIRE_AMBIENT = of("fire_ambient");
    public static final SoundEvent CHAIN_STEP = of("chain_step");
    public static final SoundEvent ANVIL_LAND = of("anvil_land");
    public static final SoundEvent RAVAGER_ROAR = of("ravager_roar");

    private static SoundEvent of(String name) { return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", name)); }
}
