package com.evbelio;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Small wrappers around game API calls used by the rest of the mod.
 */
public final class Compat {
    private Compat() {}

    /**
     * The structure's registry path, if it is one of ours, else null.
     */
    public static String ourStructure(ServerLevel level, Structure structure) {
        // getKey gives null for a structure instance that is not in the registry, hence the null
        // check below.
        Identifier id = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getKey(structure);
        // Only the "evbelio" namespace counts, so vanilla and other mods' structures give
        // null. The path comes back without its namespace.
        return (id != null && EvbeLioConfig.ID.equals(id.getNamespace())) ? id.getPath() : null;
    }

    public static boolean loaded(ServerLevel level, BlockPos pos) {
        return level.isLoaded(pos);
    }

    public static ServerLevel level(ServerPlayer player) {
        return player.level();
    }

    /** Plays a sound at a position, heard by every nearby player. */
    public static void sound(ServerLevel level, double x, double y, double z, SoundEvent sound, SoundSource src, float vol, float pitch) {
        // A null player excludes nobody, so the sound also reaches the player who caused it.
        level.playSound(null, x, y, z, sound, src, vol, pitch);
    }

    public static void sound(ServerLevel level, double x, double y, double z, Holder<SoundEvent> sound, SoundSource src, float vol, float pitch) {
        // Same as above, for sounds supplied as registry holders.
        level.playSound(null, x, y, z, sound.value(), src, vol, pitch);
    }

    /** The container's loot table id as a string, or null if it has none. */
    public static String lootTable(RandomizableContainerBlockEntity be) {
        ResourceKey<LootTable> key = be.getLootTable();
        // Callers get a real null rather than the text "null" when no table is set.
        return key == null ? null : key.identifier().toString();
    }
}
