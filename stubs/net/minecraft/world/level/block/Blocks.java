// Stand-in for Minecraft: the blocks the mod and the start use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block CHEST = new Block("chest");
    public static final Block SNOW_BLOCK = new Block("snow_block");
    public static final Block STONE = new Block("stone");
    public static final Block GRAVEL = new Block("gravel");
    public static final Block DIRT = new Block("dirt");
    public static final Block MUD = new Block("mud");
    public static final Block MYCELIUM = new Block("mycelium");
    public static final Block RED_SAND = new Block("red_sand");
    public static final Block SAND = new Block("sand");
    public static final Block REDSTONE_LAMP = new RedstoneLampBlock();
}
