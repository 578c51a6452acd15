// Stand-in for Minecraft: the structures placed in a level and the boxes they cover.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class StructureManager {
    private record Start(Structure structure, BlockPos min, BlockPos max) {}

    private final List<Start> starts = new ArrayList<>();

    public void place(Structure structure, BlockPos min, BlockPos max) { starts.add(new Start(structure, min, max)); }

    /** Each structure whose box holds pos, with the lowest corner of that box. */
    public Map<Structure, BlockPos> getAllStructuresAt(BlockPos pos) {
        Map<Structure, BlockPos> found = new HashMap<>();
        for (Start s : starts)
            if (pos.getX() >= s.min.getX() && pos.getX() <= s.max.getX() && pos.getY() >= s.min.getY()
                    && pos.getY() <= s.max.getY() && pos.getZ() >= s.min.getZ() && pos.getZ() <= s.max.getZ())
                found.put(s.structure, s.min);
        return found;
    }
}
