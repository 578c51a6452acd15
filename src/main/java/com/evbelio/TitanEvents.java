/*
 * Makes placed titans feel alive. Every 40 server ticks it checks five points around each player
 * for one of the mod's structures. The first time a player meets a type, it grants a one-time
 * discovery reward, and on every check it plays sounds and particles for that type. useBlock reads
 * a container's loot table id, takes the titan type from it and passes it to awaken, which plays
 * sounds, scatters dust and starts a Flicker run. Flicker keeps a static list of runs that
 * serverTick advances every tick, so lamp timing counts server ticks and depends on serverTick
 * being called once per tick.
 */
package com.evbelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Living-titan feel: discovery ambience when a player is near a placed
 * titan, and the "awakening" when one of its chests is opened.
 */
public final class TitanEvents {
    /**
     * Both flags are read once, when the class is initialised, and default to true; later config
     * changes have no effect here.
     */
    private static final boolean AMBIENT = EvbeLioConfig.flag("ambientSounds", true);
    private static final boolean AWAKEN = EvbeLioConfig.flag("awakenEvents", true);

    private TitanEvents() {
    }

    /**
     * Flicker.tick runs before the AMBIENT check, so lamp runs still count down and restore when
     * ambience is off. Ambience itself runs only on ticks 0, 40, 80 and so on.
     */
    public static void serverTick(MinecraftServer server) {
        Flicker.tick();
        if (!AMBIENT || server.getTickCount() % 40 != 0) {
            return;
        }
        // Each online player is checked on its own, so several players near one titan each get
        // their own effects.
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            ambience(p);
        }
    }

    /** Sample a few spots near the player; return the first placed titan's type. */
    private static final int[][] PROBE = {
            {0, 0}, {40, 0}, {-40, 0}, {0, 40}, {0, -40}
    };

    /**
     * Probes the player's position first, then points 40 blocks east, west, south and north at the
     * same height. Positions that Compat.loaded rejects are skipped. Returns the first non-null id
     * from Compat.ourStructure, or null if no probe matches. When several structures cover one
     * point, which one is checked first follows the returned map's key order.
     */
    public static String nearby(ServerLevel level, BlockPos pos) {
        for (int[] o : PROBE) {
            BlockPos q = pos.offset(o[0], 0, o[1]);
            if (!Compat.loaded(level, q)) {
                continue;
            }
            for (Structure s : level.structureManager().getAllStructuresAt(q).keySet()) {
                String id = Compat.ourStructure(level, s);
                if (id != null) {
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Returns the entity's own tag set, so discover sees the tag it has just added when it counts.
     */
    private static Set<String> tags(Entity e) {
        return e.entityTags();
    }

    /** First time a player is near a titan of this type. */
    private static void discover(ServerPlayer p, ServerLevel level, String type) {
        // One tag per type marks the player as having seen it. Entity tags are saved with the
        // player, so the reward is given once per type, not once per session.
        String tag = "ft_seen_" + type;
        if (tags(p).contains(tag)) {
            return;
        }
        p.addTag(tag);
        StringBuilder name = new StringBuilder();
        // Title-cases each underscore-separated word, so "frozen_titan" becomes "Frozen Titan".
        for (String w : type.split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0)))
                    .append(w.substring(1));
        }
        // Counts after addTag, so the first titan a player meets shows "(1 found)".
        long found = tags(p).stream().filter(t -> t.startsWith("ft_seen_")).count();
        p.sendOverlayMessage(Component.literal("Titan discovered: " + name + " (" + found + " found)")
                .withStyle(ChatFormatting.GOLD));
        Compat.sound(level, p.getX(), p.getY(), p.getZ(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                SoundSource.PLAYERS, 0.6F, 0.8F);
        // Grants 30 experience points, once for each titan type discovered.
        p.giveExperiencePoints(30);
    }

    /**
     * Called every 40 ticks per player. It does nothing unless nearby finds one of the mod's
     * structures.
     */
    private static void ambience(ServerPlayer p) {
        ServerLevel level = Compat.level(p);
        String type = nearby(level, p.blockPosition());
        if (type == null) {
            return;
        }
        // sand variants share their base type
        if (type.endsWith("_sand")) {
            // Drops the five characters of "_sand", so "frozen_titan_sand" is handled, and
            // discovered, as "frozen_titan".
            type = type.substring(0, type.length() - 5);
        }
        discover(p, level, type);
        // The sound spot is x and z each in [-12, 12) blocks from the player and y in [1, 6)
        // blocks above their feet.
        RandomSource r = level.getRandom();
        // a random spot around the player for the ambient sound
        double x = p.getX() + (r.nextDouble() - 0.5) * 24.0;
        double y = p.getY() + 1.0 + r.nextDouble() * 5.0;
        double z = p.getZ() + (r.nextDouble() - 0.5) * 24.0;
        // roll is 0 to 3. "roll == 0" sounds one check in four and "roll < 2" one in two. No case
        // below plays a sound on roll 3.
        int roll = r.nextInt(4);
        // Particles are sent on every check regardless of roll. Types without a case, such as the
        // titan_* pieces, still get discovery but no effects.
        switch (type) {
            case "frozen_titan" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.GLASS_BREAK, SoundSource.AMBIENT, 0.25F, 0.5F);
                } else if (roll == 1) {
                    Compat.sound(level, x, y, z, SoundEvents.ELYTRA_FLYING, SoundSource.AMBIENT, 0.15F, 0.35F);
                }
                // Each sendParticles call takes a centre, a count, x/y/z spread and speed. Here 30
                // snowflakes appear within about 10 blocks sideways, 4 blocks above the player.
                level.sendParticles(ParticleTypes.SNOWFLAKE, p.getX(), p.getY() + 4.0, p.getZ(), 30, 10.0, 3.0,
                        10.0, 0.01);
            }
            case "titan_blade" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.AMBIENT, 0.9F, 0.5F);
                } else if (roll == 1) {
                    Compat.sound(level, x, y, z, SoundEvents.BEACON_AMBIENT, SoundSource.AMBIENT, 0.45F, 0.5F);
                }
                level.sendParticles(ParticleTypes.GLOW, p.getX(), p.getY() + 3.0, p.getZ(), 6, 8.0, 4.0, 8.0, 0.02);
            }
            case "abyssal_leviathan" -> {
                if (roll < 2) {
                    Compat.sound(level, x, y, z, SoundEvents.WARDEN_HEARTBEAT, SoundSource.AMBIENT, 0.8F, 0.5F);
                } else if (roll == 2) {
                    Compat.sound(level, x, y, z, SoundEvents.CONDUIT_AMBIENT, SoundSource.AMBIENT, 0.6F, 0.7F);
                }
                level.sendParticles(ParticleTypes.BUBBLE, p.getX(), p.getY() + 1.0, p.getZ(), 12, 6.0, 3.0, 6.0, 0.02);
            }
            case "swamp_serpent" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.SLIME_SQUISH, SoundSource.AMBIENT, 0.4F, 0.4F);
                }
                level.sendParticles(ParticleTypes.MYCELIUM, p.getX(), p.getY() + 1.0, p.getZ(), 30, 10.0, 2.0, 10.0, 0.0);
            }
            // Both types share the same faint wind sound and ash.
            case "savanna_mammoth", "beached_whale" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.ELYTRA_FLYING, SoundSource.AMBIENT, 0.13F, 0.35F);
                }
                level.sendParticles(ParticleTypes.WHITE_ASH, p.getX(), p.getY() + 2.0, p.getZ(), 20, 10.0, 3.0, 10.0, 0.01);
            }
            case "titan_helm" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.AMBIENT, 0.4F, 0.6F);
                }
                level.sendParticles(ParticleTypes.GLOW, p.getX(), p.getY() + 2.0, p.getZ(), 8, 7.0, 3.0, 7.0, 0.02);
                level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, p.getX(), p.getY() + 3.0, p.getZ(), 10, 6.0, 2.0, 6.0, 0.0);
            }
            case "jungle_idol" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.CONDUIT_AMBIENT, SoundSource.AMBIENT, 0.5F, 0.5F);
                }
                level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, p.getX(), p.getY() + 3.0, p.getZ(), 12, 8.0, 3.0, 8.0, 0.0);
            }
            case "stone_golem" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.IRON_GOLEM_STEP, SoundSource.AMBIENT, 0.6F, 0.4F);
                }
                level.sendParticles(ParticleTypes.GLOW, p.getX(), p.getY() + 2.0, p.getZ(), 6, 7.0, 3.0, 7.0, 0.02);
            }
            case "winged_titan" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.AMBIENT, 0.6F, 1.2F);
                }
                level.sendParticles(ParticleTypes.END_ROD, p.getX(), p.getY() + 3.0, p.getZ(), 6, 8.0, 4.0, 8.0, 0.01);
            }
            case "fallen_machine" -> {
                if (roll < 2) {
                    // Pitch varies from 0.8 to 1.1 per sound, and the sparks below appear at the
                    // random sound spot, not around the player.
                    Compat.sound(level, x, y, z, SoundEvents.BEACON_AMBIENT,
                            SoundSource.AMBIENT, 0.5F, 0.8F + r.nextFloat() * 0.3F);
                }
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 14, 1.5, 1.5, 1.5, 0.3);
                level.sendParticles(ParticleTypes.WAX_OFF, x, y, z, 6, 1.0, 1.0, 1.0, 0.1);
            }
            case "bone_hand" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.SKELETON_AMBIENT, SoundSource.AMBIENT, 0.4F, 0.35F);
                } else if (roll == 1) {
                    Compat.sound(level, x, y, z, SoundEvents.SOUL_ESCAPE, SoundSource.AMBIENT, 0.8F, 0.6F);
                }
                level.sendParticles(ParticleTypes.SOUL, p.getX(), p.getY() + 2.0, p.getZ(), 4, 8.0, 3.0, 8.0, 0.01);
            }
            case "desert_colossus" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.SKELETON_AMBIENT, SoundSource.AMBIENT, 0.35F, 0.4F + r.nextFloat() * 0.1F);
                } else if (roll == 1) {
                    Compat.sound(level, x, y, z, SoundEvents.ELYTRA_FLYING, SoundSource.AMBIENT, 0.12F, 0.3F);
                }
                level.sendParticles(ParticleTypes.WHITE_ASH, p.getX(), p.getY() + 2.0, p.getZ(), 30, 10.0, 3.0, 10.0, 0.01);
            }
            case "kraken" -> {
                if (roll < 2) {
                    Compat.sound(level, x, y, z, SoundEvents.CONDUIT_AMBIENT, SoundSource.AMBIENT, 0.7F, 0.4F);
                }
                // Kraken ink, like the dragon flames below, appears at the random sound spot, in a
                // small cloud.
                level.sendParticles(ParticleTypes.SQUID_INK, x, y, z, 6, 2.0, 1.0, 2.0, 0.01);
            }
            case "dragon_skull" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.FIRE_AMBIENT, SoundSource.AMBIENT, 0.8F, 0.6F);
                }
                level.sendParticles(ParticleTypes.SMALL_FLAME, x, y, z, 6, 2.0, 1.0, 2.0, 0.01);
                level.sendParticles(ParticleTypes.ASH, p.getX(), p.getY() + 3.0, p.getZ(), 25, 10.0, 3.0, 10.0, 0.01);
            }
            case "frost_wyrm" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.ELYTRA_FLYING, SoundSource.AMBIENT, 0.15F, 0.3F);
                }
                level.sendParticles(ParticleTypes.SNOWFLAKE, p.getX(), p.getY() + 4.0, p.getZ(), 30, 10.0, 3.0, 10.0, 0.01);
            }
            // This type has particles only and never plays an ambient sound.
            case "ancient_tortoise" -> {
                level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, p.getX(), p.getY() + 3.0, p.getZ(), 10, 8.0, 3.0, 8.0, 0.0);
            }
            case "fallen_knight" -> {
                if (roll == 0) {
                    Compat.sound(level, x, y, z, SoundEvents.CHAIN_STEP, SoundSource.AMBIENT, 0.5F, 0.5F);
                }
                level.sendParticles(ParticleTypes.GLOW, p.getX(), p.getY() + 2.0, p.getZ(), 6, 7.0, 3.0, 7.0, 0.02);
            }
            case "fungal_giant" -> {
                level.sendParticles(ParticleTypes.MYCELIUM, p.getX(), p.getY() + 2.0, p.getZ(), 30, 10.0, 3.0, 10.0, 0.0);
                level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, p.getX(), p.getY() + 3.0, p.getZ(), 8, 8.0, 3.0, 8.0, 0.0);
            }
            // Unknown types fall through silently after discovery.
            default -> {
            }
        }
    }

    /** Opening a titan chest awakens the titan. */
    public static void useBlock(Level lvl, BlockPos pos) {
        // Only the server handles awakening; a client-side Level returns at once.
        if (!AWAKEN || !(lvl instanceof ServerLevel level)) {
            return;
        }
        BlockEntity be = level.getBlockEntity(pos);
        // Only containers that carry a loot table can awaken a titan; any other block entity, or
        // none, ends the call.
        if (!(be instanceof RandomizableContainerBlockEntity rc)) {
            return;
        }
        String loot = Compat.lootTable(rc);
        // Only loot tables in this mod's "chests/" folder count. Any other id, or none, leaves the
        // chest ordinary.
        String pre = EvbeLioConfig.ID + ":chests/";
        if (loot == null || !loot.startsWith(pre)) {
            return;
        }
        // The suffix is the type, e.g. "evbelio:chests/kraken" gives "kraken".
        awaken(level, pos, loot.substring(pre.length()));
    }

    /**
     * Public, so callers can pass any type string. Types not listed in the switch get sand dust.
     */
    public static void awaken(ServerLevel level, BlockPos pos, String type) {
        RandomSource r = level.getRandom();
        // an anvil thud at the chest, then a roar from a random direction 20 blocks away
        double a = r.nextDouble() * Math.PI * 2.0;
        Compat.sound(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.9F, 0.5F);
        Compat.sound(level, pos.getX() + Math.cos(a) * 20.0, pos.getY() + 4,
                pos.getZ() + Math.sin(a) * 20.0,
                SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 0.5F, 0.5F);
        // Picks the block whose texture the falling dust uses. Unlisted types such as
        // "desert_colossus" get plain sand.
        BlockState dust = switch (type) {
            case "frozen_titan", "frost_wyrm" -> Blocks.SNOW_BLOCK.defaultBlockState();
            case "titan_blade" -> Blocks.STONE.defaultBlockState();
            case "abyssal_leviathan", "kraken", "ancient_tortoise", "fallen_knight", "titan_colonnade", "titan_wall", "titan_tower", "titan_throne", "titan_gate", "titan_hand", "titan_skull", "titan_sword", "titan_shield", "titan_crown", "titan_horn", "titan_anvil", "titan_bell", "titan_chain", "titan_goblet" -> Blocks.GRAVEL.defaultBlockState();
            case "winged_titan", "fallen_machine", "bone_hand", "stone_golem", "jungle_idol", "titan_helm", "savanna_mammoth" -> Blocks.DIRT.defaultBlockState();
            case "swamp_serpent" -> Blocks.MUD.defaultBlockState();
            case "fungal_giant" -> Blocks.MYCELIUM.defaultBlockState();
            case "dragon_skull" -> Blocks.RED_SAND.defaultBlockState();
            default -> Blocks.SAND.defaultBlockState();
        };
        // falling dust above the chest, a puff around it,
        // and flickering redstone lamps within 16 blocks
        level.sendParticles(new BlockParticleOption(ParticleTypes.FALLING_DUST, dust),
                pos.getX() + 0.5, pos.getY() + 6, pos.getZ() + 0.5, 90, 6.0, 2.0, 6.0, 0.0);
        // 90 dust particles start 6 blocks above the chest and spread 6 blocks sideways. The
        // 25-particle puff spreads 3 blocks wide but only 0.2 tall, so it hugs the chest.
        level.sendParticles(ParticleTypes.POOF, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                25, 3.0, 0.2, 3.0, 0.02);
        // Scans a cube of radius 16 around the chest; the lamp count it returns is not used here.
        Flicker.start(level, pos, 16);
    }

    /** Flickers nearby redstone lamps for a while, then restores their original state. */
    public static final class Flicker {
        /**
         * Shared by every level and run. An ArrayList without locking assumes start and tick are
         * called on the server thread.
         */
        private static final List<Run> RUNS = new ArrayList<>();

        private Flicker() {
        }

        /**
         * Scans the inclusive cube c±r, (2r+1)³ positions, so r = 16 checks 35,937 blocks. It
         * records each redstone lamp's current state and returns the lamp count. It adds a run
         * only when at least one lamp was found.
         */
        public static int start(ServerLevel level, BlockPos c, int r) {
            Map<BlockPos, BlockState> lamps = new HashMap<>();
            for (BlockPos p : BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r))) {
                BlockState s = level.getBlockState(p);
                if (s.is(Blocks.REDSTONE_LAMP)) {
                    // A lamp that a run still flickers keeps the original state that run captured.
                    for (Run run : RUNS) {
                        if (run.level == level) {
                            // Without this, a second awakening during a flicker would capture a
                            // flickered state as the "original" and restore the lamp wrongly.
                            s = run.lamps.getOrDefault(p, s);
                        }
                    }
                    // betweenClosed reuses one mutable position while iterating, so each key must
                    // be copied with immutable().
                    lamps.put(p.immutable(), s);
                }
            }
            if (!lamps.isEmpty()) {
                // The counter is a one-element array so the record's count can be decremented in
                // place; 60 gives a run of 60 ticks.
                RUNS.add(new Run(level, lamps, new int[]{60}));
            }
            return lamps.size();
        }

        /**
         * True while any run remains, in any level.
         */
        public static boolean active() {
            return !RUNS.isEmpty();
        }

        private record Run(ServerLevel level, Map<BlockPos, BlockState> lamps, int[] ticks) {
        }

        /**
         * Each run's counter is decremented before use, so t goes 59 down to 0 over 60 calls. On t
         * = 57, 54 … 3, which is 19 steps, each loaded lamp is set lit with chance 2/3. On t = 0
         * it gets back its captured state. On other ticks nothing changes.
         */
        static void tick() {
            Iterator<Run> it = RUNS.iterator();
            while (it.hasNext()) {
                Run run = it.next();
                int t = --run.ticks[0];
                for (Map.Entry<BlockPos, BlockState> e : run.lamps.entrySet()) {
                    // Lamps whose position Compat.loaded rejects are skipped for that tick,
                    // including on the restore tick.
                    if (!Compat.loaded(run.level, e.getKey())) {
                        continue;
                    }
                    BlockState s = t > 0 && t % 3 == 0
                            ? e.getValue().setValue(RedstoneLampBlock.LIT,
                            run.level.getRandom().nextInt(3) != 0)
                            : t <= 0 ? e.getValue() : null;
                    if (s != null) {
                        // Flag 2 sends the change to clients without neighbour updates. LIT is set
                        // on the captured state, so the lamp's other properties are kept.
                        run.level.setBlock(e.getKey(), s, 2);
                    }
                }
                if (t <= 0) {
                    // The run is dropped only after its restore pass on t = 0.
                    it.remove();
                }
            }
        }
    }
}
