// Stand-in for Fabric API: reads a mod's built-in pack ns:name from resourcepacks/name in the mod.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;

public final class ResourceManagerHelper {
    /**
     * Built packs collect in this public list, which Fabric API does not have; the host reads them
     * from here.
     */
    public static final List<Pack> BUILTIN = new ArrayList<>();

    public static boolean registerBuiltinResourcePack(Identifier id, ModContainer container, Component title, ResourcePackActivationType activation) {
        Pack pack = Pack.readMetaAndCreate(new PackLocationInfo(id.toString(), title, PackSource.BUILT_IN, Optional.empty()),
            new PathPackResources.PathResourcesSupplier(container.root().resolve("resourcepacks/" + id.getPath())),
            PackType.SERVER_DATA, new PackSelectionConfig(activation == ResourcePackActivationType.ALWAYS_ENABLED, Pack.Position.TOP, false));
        return pack != null && BUILTIN.add(pack);
    }
}
