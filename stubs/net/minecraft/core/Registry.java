// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<T, Identifier> ids = new HashMap<>();

    /**
     * An instance method here; Minecraft's register is static on Registry and takes the registry
     * first.
     */
    public T register(Identifier id, T value) {
        ids.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return ids.get(value); }
}
