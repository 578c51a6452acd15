/*
 * Shared tests for all three loaders: the subclass names the loader and its constructor boots the
 * mod once into the static WORLD, as JUnit builds a new instance per test method. It checks the
 * host's packs match EvbeLioConfig.packs() in order, with the mod's titles and a required, top,
 * unfixed selection, that 40 ticks bring exactly one discovery message, and that a chest click
 * sends the anvil sound.
 */
package com.evbelio;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.sounds.SoundEvents;

/** Pack registration and the tick and click hooks; each subclass runs in a fork of its own. */
abstract class LoaderTest {
    static final Start.World WORLD = Start.world("evbelio:frozen_titan", "evbelio:chests/frozen_titan");
    static Start.Host host;

    LoaderTest(String loader) {
        if (host == null) host = Start.load(loader, WORLD.server());
    }

    @Test
    void registersEveryPackAndHooksTickAndClick() {
        assertEquals(EvbeLioConfig.packs().stream().map(p -> "Fallen Titans (" + p + ")").toList(),
            host.packs().stream().map(p -> p.location().title().getString()).toList());
        assertTrue(host.packs().stream().allMatch(p -> p.selection().equals(new PackSelectionConfig(true, Pack.Position.TOP, false))));

        for (int i = 0; i < 40; i++) host.tick(WORLD.server());
        assertEquals("Titan discovered: Frozen Titan (1 found)", WORLD.player().overlayMessages.stream().map(Component::getString).reduce("", String::concat));
        host.click().accept(WORLD.player(), WORLD.chest());
        assertTrue(WORLD.level().sent.stream().anyMatch(s -> s instanceof ServerLevel.Sound sound && sound.sound() == SoundEvents.ANVIL_LAND));
    }
}
