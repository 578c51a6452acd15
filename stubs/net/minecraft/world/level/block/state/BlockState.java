// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {
    public boolean is(Block b) { return block == b; }

    /**
     * A property the state lacks throws NullPointerException here, where Minecraft throws
     * IllegalArgumentException.
     */
    public boolean getValue(BooleanProperty property) { return values.get(property); }

    public BlockState setValue(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> next = new HashMap<>(values);
        next.put(property, value);
        return new BlockState(block, Map.copyOf(next));
    }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
