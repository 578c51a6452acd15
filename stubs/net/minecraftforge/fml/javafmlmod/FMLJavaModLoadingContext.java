// Stand-in for Forge: what the loader hands a mod's constructor.
package net.minecraftforge.fml.javafmlmod;

public final class FMLJavaModLoadingContext {}
