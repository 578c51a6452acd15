// Stand-in for Forge: asks for the pack sources of one pack type.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AddPackFindersEvent {
    public static final EventBus<AddPackFindersEvent> BUS = new EventBus<>();
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) { this.packType = packType; }

    public PackType getPackType() { return packType; }

    public void addRepositorySource(RepositorySource source) { sources.add(source); }

    public List<Pack> packs() {
        List<Pack> packs = new ArrayList<>();
        sources.forEach(s -> s.loadPacks(packs::add));
        return packs;
    }
}
