// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public final class PlayerInteractEvent {
    /**
     * No player, hand or canceling here, unlike NeoForge's.
     */
    public static class RightClickBlock extends Event {
        private final Level level;
        private final BlockPos pos;

        public RightClickBlock(Level level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }

        public Level getLevel() { return level; }

        public BlockPos getPos() { return pos; }
    }
}
