// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block
        AIR = new Block("air"),
        CHEST = new Block("chest"),
        SNOW_BLOCK = new Block("snow_block"),
        STONE = new Block("stone"),
        GRAVEL = new Block("gravel"),
        DIRT = new Block("dirt"),
        MUD = new Block("mud"),
        MYCELIUM = new Block("mycelium"),
        RED_SAND = new Block("red_sand"),
        SAND = new Block("sand"),
        REDSTONE_LAMP = new RedstoneLampBlock();
}
