// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class PlayerInteractEvent {
    /**
     * Carries no player, hand or hit, unlike Forge's.
     */
    public record RightClickBlock(Level getLevel, BlockPos getPos) {
        public static final EventBus<RightClickBlock> BUS = new EventBus<>();
    }
}
