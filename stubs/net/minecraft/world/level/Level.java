// Stand-in for Minecraft: a level that keeps its block states, block entities and loaded chunks.
// A plain Level is a client-side one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final List<BlockPos> changed = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    private static List<Integer> chunk(BlockPos pos) { return List.of(pos.getX() >> 4, pos.getZ() >> 4); }

    /** Loads or unloads the chunk that holds pos; its blocks stay stored either way. */
    public void setChunkLoaded(BlockPos pos, boolean loaded) {
        if (loaded) loadedChunks.add(chunk(pos));
        else loadedChunks.remove(chunk(pos));
    }

    public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(chunk(pos)); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        changed.add(pos);
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) { blockEntities.put(pos, blockEntity); }
}
