// Stand-in for Minecraft: an entity with a level, a position and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final Set<String> tags = new HashSet<>();
    private final Level level;
    private final double x, y, z;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level level() { return level; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public Set<String> entityTags() { return tags; }

    /**
     * Has no tag limit, unlike Minecraft, which refuses new tags once an entity holds 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }
}
