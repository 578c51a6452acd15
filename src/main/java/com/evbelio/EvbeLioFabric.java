/*
 * At mod initialization, registers one built-in resource pack per name from EvbeLioConfig.packs(),
 * then hooks TitanEvents into the end of each server tick and into every block use.
 */
package com.evbelio;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;

public final class EvbeLioFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Each pack name is passed to Ids.of for its id and shown as "Fallen Titans (name)"; an
        // empty list registers no packs.
        for (String pack : EvbeLioConfig.packs()) {
            // ALWAYS_ENABLED packs cannot be switched off by players. orElseThrow aborts startup
            // if the "evbelio" container is absent.
            ResourceManagerHelper.registerBuiltinResourcePack(
                Ids.of(pack),
                FabricLoader.getInstance().getModContainer(EvbeLioConfig.ID).orElseThrow(),
                Component.literal("Fallen Titans (" + pack + ")"),
                ResourcePackActivationType.ALWAYS_ENABLED
            );
        }
        ServerTickEvents.END_SERVER_TICK.register(TitanEvents::serverTick);
        // Returning PASS lets other handlers and normal block interaction still run, so this hook
        // only reports the clicked position.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> { TitanEvents.useBlock(level, hit.getBlockPos()); return InteractionResult.PASS; });
    }
}
