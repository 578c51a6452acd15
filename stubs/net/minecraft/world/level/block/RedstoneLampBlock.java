// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneLampBlock extends Block {
    public static final BooleanProperty LIT = new BooleanProperty("lit");

    public RedstoneLampBlock() { super("redstone_lamp"); }

    @Override
    public BlockState defaultBlockState() { return super.defaultBlockState().setValue(LIT, false); }
}
