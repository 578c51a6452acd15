// Stand-in for Fabric Loader: knows the mods by the fabric.mod.json files on the classpath.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.ModFiles;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<Path, JsonElement> mods = ModFiles.read("fabric.mod.json", JsonParser::parseReader);

    public static FabricLoader getInstance() { return INSTANCE; }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.entrySet().stream().filter(e -> id.equals(e.getValue().getAsJsonObject().get("id").getAsString()))
            .map(e -> new ModContainer(e.getKey())).findFirst();
    }

    /** A new instance of each class that the mods name under entrypoints.key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonElement mod : mods.values()) {
            JsonObject entrypoints = mod.getAsJsonObject().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            // Each entry must be a plain class name here; Fabric Loader also accepts objects
            // naming an adapter and a value.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    out.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }
}
