// Stand-in for NeoForge: asks for the packs of one pack type, read from inside the mods.
package net.neoforged.neoforge.event;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import host.ModFiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    public final List<Pack> packs = new ArrayList<>();
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) { this.packType = packType; }

    public PackType getPackType() { return packType; }

    /** Reads the pack at the id's path inside the mod that the namespace names. */
    public void addPackFinders(Identifier packLocation, PackType packType, Component title, PackSource source, boolean alwaysActive, Pack.Position position) {
        Path mod = ModFiles.tomlMod("META-INF/neoforge.mods.toml", packLocation.getNamespace());
        Pack pack = Pack.readMetaAndCreate(new PackLocationInfo("mod/" + packLocation, title, source, Optional.empty()),
            new PathPackResources.PathResourcesSupplier(mod.resolve(packLocation.getPath())), packType,
            new PackSelectionConfig(alwaysActive, position, false));
        if (pack != null) packs.add(pack);
    }
}
