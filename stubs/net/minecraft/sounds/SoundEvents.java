// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent
        UI_TOAST_CHALLENGE_COMPLETE = of("ui_toast_challenge_complete"),
        GLASS_BREAK = of("glass_break"),
        ELYTRA_FLYING = of("elytra_flying"),
        AMETHYST_BLOCK_CHIME = of("amethyst_block_chime"),
        BEACON_AMBIENT = of("beacon_ambient"),
        WARDEN_HEARTBEAT = of("warden_heartbeat"),
        CONDUIT_AMBIENT = of("conduit_ambient"),
        SLIME_SQUISH = of("slime_squish"),
        IRON_GOLEM_STEP = of("iron_golem_step"),
        SKELETON_AMBIENT = of("skeleton_ambient"),
        SOUL_ESCAPE = of("soul_escape"),
        FIRE_AMBIENT = of("fire_ambient"),
        CHAIN_STEP = of("chain_step"),
        ANVIL_LAND = of("anvil_land"),
        RAVAGER_ROAR = of("ravager_roar");

    /**
     * The path is the field name, unlike Minecraft's dotted sound ids such as block.glass.break.
     */
    private static SoundEvent of(String name) { return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", name)); }
}
