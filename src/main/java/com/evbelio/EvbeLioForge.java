/*
 * Registers the mod's Forge listeners and bundled data packs. The constructor hooks pack discovery
 * and game events. After each server tick, TitanEvents gets the current server, and on each
 * right-click on a block it gets the clicked level and position. When server-data pack finders are
 * gathered, each name from EvbeLioConfig.packs() becomes a built-in data pack read from the mod
 * file's datapacks folder.
 */
package com.evbelio;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod(EvbeLioConfig.ID)
public final class EvbeLioForge {
    
    public EvbeLioForge(FMLJavaModLoadingContext context) {
        
        AddPackFindersEvent.BUS.addListener(EvbeLioForge::addPacks);
        
        gameEvents();
    }
    
    private static void gameEvents() {
        
        TickEvent.ServerTickEvent.Post.BUS.addListener(
                e -> TitanEvents.serverTick(ServerLifecycleHooks.getCurrentServer())
        );
        
        PlayerInteractEvent.RightClickBlock.BUS.addListener(
                e -> TitanEvents.useBlock(e.getLevel(), e.getPos())
        );
    }
    
    private static void addPacks(AddPackFindersEvent event) {
        
        // Client resource-pack discovery also fires this event, so it returns early and packs are
        // added only for server data.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }
        
        for (String name : EvbeLioConfig.packs()) {
            addPack(event, name);
        }
    }
    
    private static void addPack(AddPackFindersEvent event, String name) {
        
        // The path is resolved once per name, before the repository source lambda captures it.
        Path path = ModList.getModFileById(EvbeLioConfig.ID).getFile().findResource("datapacks", name);
        // For a name "extra", the id is the mod ID plus "/extra" and the title is "Fallen Titans
        // (extra)".
        String id = EvbeLioConfig.ID + "/" + name;
        Component title = Component.literal("Fallen Titans (" + name + ")");
        event.addRepositorySource(consumer -> {
            
            // The selection config marks the pack as required and places it at the top of the pack
            // order, without fixing its position.
            Pack pack = Pack.readMetaAndCreate(
                    new PackLocationInfo(id, title, PackSource.BUILT_IN, Optional.empty()),
                    new PathPackResources.PathResourcesSupplier(path),
                    PackType.SERVER_DATA,
                    new PackSelectionConfig(true, Pack.Position.TOP, false)
            );
            
            // A null result is skipped, so no pack is offered for that name.
            if (pack != null) {
                consumer.accept(pack);
            }
        });
    }
}
