// Stand-in for Forge: knows the mods by the META-INF/mods.toml files on the classpath.
package net.minecraftforge.fml;

import java.nio.file.Path;

import host.ModFiles;

public final class ModList {
    public record ModFileInfo(ModFile getFile) {}

    public record ModFile(Path root) {
        public Path findResource(String... path) { return root.resolve(String.join("/", path)); }
    }

    /** The file of the mod with that id, or null. */
    public static ModFileInfo getModFileById(String modId) {
        Path root = ModFiles.tomlMod("META-INF/mods.toml", modId);
        return root == null ? null : new ModFileInfo(new ModFile(root));
    }
}
