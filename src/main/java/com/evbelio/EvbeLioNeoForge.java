/*
 * Registers one built-in server data pack per structure type enabled in the config, named for the
 * configured rarity step, and forwards each post-tick server event and each block right-click to
 * TitanEvents.
 */
package com.evbelio;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** NeoForge wiring. */
@Mod(EvbeLioConfig.ID)
public final class EvbeLioNeoForge {
    public EvbeLioNeoForge(IEventBus bus) {
        bus.addListener(EvbeLioNeoForge::addPacks);
        // Runs after every server tick, so TitanEvents.serverTick sees that tick's world state.
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) -> TitanEvents.serverTick(e.getServer()));
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock e) -> TitanEvents.useBlock(e.getLevel(), e.getPos()));
    }

    private static void addPacks(AddPackFindersEvent event) {
        // The event fires for each pack type; client resource packs get nothing.
        if (event.getPackType() != PackType.SERVER_DATA) return;
        for (String pack : EvbeLioConfig.packs()) addPack(event, pack);
    }

    private static void addPack(AddPackFindersEvent event, String name) {
        // For example, kraken at rarity 1.0 loads datapacks/kraken_r100, always active and placed
        // at the top.
        event.addPackFinders(Ids.of("datapacks/" + name), PackType.SERVER_DATA,
            Component.literal("Fallen Titans (" + name + ")"), PackSource.BUILT_IN, true, Pack.Position.TOP);
    }
}
