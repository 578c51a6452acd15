// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(Registries.STRUCTURE, new Registry<>());

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // Only the structure registry exists; a missing key throws NullPointerException here,
        // where Minecraft throws IllegalStateException.
        return (Registry<T>) Objects.requireNonNull(registries.get(key), key::toString);
    }
}
