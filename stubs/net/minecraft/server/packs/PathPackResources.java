// Stand-in for Minecraft: a pack read from a folder.
package net.minecraft.server.packs;

import java.nio.file.Path;

public final class PathPackResources {
    public record PathResourcesSupplier(Path root) {}
}
