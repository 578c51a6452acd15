// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(PackLocationInfo location, Component description, PackType type, PackSelectionConfig selection) {
    public enum Position { TOP, BOTTOM }

    /** The pack, or null when its pack.mcmeta is missing or can't be read. */
    public static Pack readMetaAndCreate(PackLocationInfo info, PathPackResources.PathResourcesSupplier resources,
            PackType type, PackSelectionConfig selection) {
        try (Reader r = Files.newBufferedReader(resources.root().resolve("pack.mcmeta"))) {
            // The description must be a plain string here, so a JSON text object makes this return
            // null, while Minecraft reads it as a text component.
            String description = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("pack").get("description").getAsString();
            return new Pack(info, Component.literal(description), type, selection);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
