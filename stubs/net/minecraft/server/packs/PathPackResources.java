// Stand-in for Minecraft.
package net.minecraft.server.packs;

import java.nio.file.Path;

public final class PathPackResources {
    public record PathResourcesSupplier(Path root) {}
}
