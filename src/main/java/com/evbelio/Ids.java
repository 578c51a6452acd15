package com.evbelio;

import net.minecraft.resources.Identifier;

/**
 * Identifier helpers: builds identifiers in the mod's namespace.
 */
public final class Ids {
    private Ids() {}

    public static Identifier of(String path) {
        // Every mod id shares the "evbelio" namespace. For example,
        // of("datapacks/kraken_r100") gives evbelio:datapacks/kraken_r100.
        return Identifier.fromNamespaceAndPath(EvbeLioConfig.ID, path);
    }
}
