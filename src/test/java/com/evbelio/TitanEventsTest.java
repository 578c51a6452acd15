/*
 * Tests TitanEvents directly, with no loader: ticks call serverTick after each server tick, and
 * clicks call useBlock on the chest. Each test builds its own world, but Flicker.active() is
 * static, so a check on it must let any earlier lamp run finish. The config is set to empty text
 * once so every flag takes its default and no file is read.
 */
package com.evbelio;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel.Particles;
import net.minecraft.server.level.ServerLevel.Sound;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;

class TitanEventsTest {
    @BeforeAll
    static void defaults() throws Exception { ConfigTest.config(""); }

    private static Start.World frozenTitan() { return Start.world("evbelio:frozen_titan", "evbelio:chests/frozen_titan"); }

    /**
     * Same order as Start.Host.tick: the server tick first, then the mod's end-of-tick handler.
     */
    private static void ticks(Start.World w, int n) {
        for (int i = 0; i < n; i++) {
            w.server().tickServer();
            TitanEvents.serverTick(w.server());
        }
    }

    private static List<String> overlay(Start.World w) { return w.player().overlayMessages.stream().map(Component::getString).toList(); }

    /**
     * Nothing is sent through tick 39; by tick 80 two 40-tick checks have passed, yet there is one
     * message, so a type already seen is not announced again. The toast sound plays at the
     * player's position, 30 XP is given and the seen tag is added.
     */
    @Test
    void discoveryComesOncePerTypeEvery40Ticks() {
        Start.World w = frozenTitan();
        ticks(w, 39);
        assertTrue(w.level().sent.isEmpty());
        ticks(w, 41);
        assertEquals(List.of("Titan discovered: Frozen Titan (1 found)"), overlay(w));
        assertEquals(ChatFormatting.GOLD, w.player().overlayMessages.get(0).style());
        assertEquals(new Sound(0.5, 64, 0.5, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 0.6F, 0.8F), w.level().sent.get(0));
        assertEquals(30, w.player().totalExperience);
        assertEquals(Set.of("ft_seen_frozen_titan"), w.player().entityTags());
    }

    @Test
    void onlyOurNamespaceCountsAndSandVariantsCountAsTheirBase() {
        Start.World w = Start.world("minecraft:village", "minecraft:chests/village");
        ticks(w, 40);
        assertTrue(overlay(w).isEmpty());
        Registry<Structure> structures = w.server().registryAccess().lookupOrThrow(Registries.STRUCTURE);
        StructureManager placed = w.level().structureManager();
        BlockPos here = new BlockPos(0, 64, 0);
        // This Structure is never registered, so its key is null and the placement at the player's
        // feet must be skipped.
        placed.place(new Structure(), here, here);
        placed.place(structures.register(Identifier.parse("evbelio:desert_colossus_sand"), new Structure()), new BlockPos(40, 60, 0), new BlockPos(40, 70, 0));
        ticks(w, 40);
        assertEquals(List.of("Titan discovered: Desert Colossus (1 found)"), overlay(w));
        placed.place(structures.register(Identifier.parse("evbelio:kraken"), new Structure()), here, here);
        ticks(w, 40);
        assertEquals("Titan discovered: Kraken (2 found)", overlay(w).get(1));
        assertEquals(Set.of("ft_seen_desert_colossus", "ft_seen_kraken"), w.player().entityTags());
    }

    @Test
    void ambienceSendsTheTypesParticles() {
        Start.World w = frozenTitan();
        ticks(w, 40);
        assertTrue(w.level().sent.contains(new Particles(ParticleTypes.SNOWFLAKE, 0.5, 68, 0.5, 30)));
    }

    @Test
    void openingATitanChestAwakensIt() {
        Start.World w = frozenTitan();
        TitanEvents.useBlock(w.level(), w.chest());
        assertEquals(new Sound(2.5, 64, 0.5, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.9F, 0.5F), w.level().sent.get(0));
        Sound roar = (Sound) w.level().sent.get(1);
        assertEquals(SoundEvents.RAVAGER_ROAR, roar.sound());
        assertEquals(20, Math.hypot(roar.x() - 2, roar.z()), 1e-9);
        assertEquals(List.of(new Particles(new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.SNOW_BLOCK.defaultBlockState()), 2.5, 70, 0.5, 90),
            new Particles(ParticleTypes.POOF, 2.5, 64.5, 0.5, 25)), w.level().sent.subList(2, 4));
    }

    @Test
    void otherLootTablesAndChestsWithoutOneStayQuiet() {
        for (String loot : new String[] {"minecraft:chests/simple_dungeon", "other:chests/frozen_titan", "none"}) {
            Start.World w = Start.world("evbelio:frozen_titan", loot);
            if (loot.equals("none")) ((RandomizableContainerBlockEntity) w.level().getBlockEntity(w.chest())).setLootTable(null);
            TitanEvents.useBlock(w.level(), w.chest());
            assertTrue(w.level().sent.isEmpty(), loot);
        }
    }

    @Test
    void lampsFlickerEveryThirdTickThenGetTheirStateBack() {
        Start.World w = frozenTitan();
        TitanEvents.useBlock(w.level(), w.chest());
        Set<Boolean> seen = new HashSet<>();
        for (int t = 1; t <= 60; t++) {
            assertTrue(TitanEvents.Flicker.active());
            int before = w.level().changed.size();
            ticks(w, 1);
            assertEquals(t % 3 == 0 ? 3 : 0, w.level().changed.size() - before, "tick " + t);
            seen.add(w.level().getBlockState(w.lamps().get(0)).getValue(RedstoneLampBlock.LIT));
        }
        assertFalse(TitanEvents.Flicker.active());
        assertEquals(Set.of(true, false), seen);
        for (BlockPos lamp : w.lamps()) assertEquals(Blocks.REDSTONE_LAMP.defaultBlockState(), w.level().getBlockState(lamp));
        // The far lamp never appears in changed, which holds only because world() cleared the log
        // after placing it.
        assertFalse(w.level().changed.contains(w.lamps().get(3)));
    }

    @Test
    void lampsInUnloadedChunksAreSkippedAndNoLampsStartNoRun() {
        Start.World w = frozenTitan();
        // Unloads the chunk holding the lamp at (-6, 66, 5).
        w.level().setChunkLoaded(w.lamps().get(1), false);
        TitanEvents.useBlock(w.level(), w.chest());
        // Ticking 60 lets this run end, so the Flicker check on the bare world below sees only
        // what its own click started.
        ticks(w, 60);
        assertFalse(w.level().changed.contains(w.lamps().get(1)));
        assertTrue(w.level().changed.contains(w.lamps().get(0)));

        Start.World bare = frozenTitan();
        // With every lamp replaced by air, the click finds no lamps and so starts no run.
        bare.lamps().forEach(lamp -> bare.level().setBlock(lamp, Blocks.AIR.defaultBlockState(), 3));
        TitanEvents.useBlock(bare.level(), bare.chest());
        assertFalse(TitanEvents.Flicker.active());
    }
}
