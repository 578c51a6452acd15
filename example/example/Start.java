// The start: does the host's part of one loader (Minecraft and the loaders are the stand-ins in stubs/) and runs the mod.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import com.evbelio.EvbeLioForge;
import com.evbelio.EvbeLioNeoForge;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Builds a scene, boots the mod through one loader's hooks, then drives server ticks and one chest
 * click while printing everything the mod sent to the level and the player.
 */
public final class Start {
    /** A player inside the structure, a chest beside it, three lamps within 16 blocks of the chest and one 17 off. */
    public record World(MinecraftServer server, ServerLevel level, ServerPlayer player, BlockPos chest, List<BlockPos> lamps) {}

    /** The packs the mod registered, and the loader's tick and right-click events. */
    public record Host(List<Pack> packs, Consumer<MinecraftServer> endTick, BiConsumer<Player, BlockPos> click) {
        /**
         * The server's own tick runs first and the loader's end-of-tick callback second, so the
         * mod's handler always runs after a finished tick, whichever loader is in use.
         */
        public void tick(MinecraftServer server) {
            server.tickServer();
            endTick.accept(server);
        }
    }

    /**
     * The player at (0.5, 64, 0.5) lies inside the placed structure box from (-20, 50, -20) to
     * (20, 90, 20), and the chest at (2, 64, 0) sits in that box too.
     */
    public static World world(String structureId, String lootTable) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, 1L);
        ServerPlayer player = new ServerPlayer(level, 0.5, 64, 0.5);
        // The player is put in the server's player list as well as built on the level, so code
        // that walks the server's players finds it.
        server.getPlayerList().getPlayers().add(player);
        // Marks a chunk-aligned grid as loaded: x and z each take the nine values -64, -48, ...,
        // 64, so 81 positions cover blocks -64 to 79 on both axes, which holds the chest, every
        // lamp and the structure box.
        for (int x = -64; x < 80; x += 16)
            for (int z = -64; z < 80; z += 16) level.setChunkLoaded(new BlockPos(x, 0, z), true);
        // Registering the structure under the given id gives it a key in the registry; placing it
        // then marks the box as that structure in the level.
        Structure structure = server.registryAccess().lookupOrThrow(Registries.STRUCTURE).register(Identifier.parse(structureId), new Structure());
        level.structureManager().place(structure, new BlockPos(-20, 50, -20), new BlockPos(20, 90, 20));
        BlockPos chest = new BlockPos(2, 64, 0);
        RandomizableContainerBlockEntity container = new RandomizableContainerBlockEntity();
        // The loot table key comes from the caller, who can pass other tables, or clear it
        // afterwards, to check which chests the mod reacts to.
        container.setLootTable(new ResourceKey<>(Identifier.parse(lootTable)));
        level.setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        level.setBlockEntity(chest, container);
        // Offsets from the chest (2, 64, 0) put the lamps at (5, 64, 0), (-6, 66, 5), (2, 63, 16)
        // and (2, 64, 17); callers pick lamps by index, so the order matters.
        List<BlockPos> lamps = List.of(chest.offset(3, 0, 0), chest.offset(-8, 2, 5), chest.offset(0, -1, 16), chest.offset(0, 0, 17));
        for (BlockPos lamp : lamps) level.setBlock(lamp, Blocks.REDSTONE_LAMP.defaultBlockState(), 3);
        // Placing the chest and lamps logged them as changes; clearing the log here means later
        // counts and lookups in changed see only what the mod does, so the far lamp at index 3 is
        // absent unless the mod touches it.
        level.changed.clear();
        return new World(server, level, player, chest, lamps);
    }

    /**
     * Boots the mod the way the named loader would and wraps that loader's tick and right-click
     * events as plain callbacks; any other name throws IllegalArgumentException before anything is
     * loaded.
     */
    public static Host load(String loader, MinecraftServer server) {
        List<Pack> packs = new ArrayList<>();
        switch (loader) {
            case "fabric" -> {
                // Runs every class the mods list under the main entrypoint; the packs are read
                // back from ResourceManagerHelper.BUILTIN, so the local packs list stays unused in
                // this branch.
                FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
                return new Host(ResourceManagerHelper.BUILTIN, s -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(s),
                    (p, pos) -> UseBlockCallback.EVENT.invoker().interact(p, p.level(), InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
            }
            case "forge" -> {
                // The mod is constructed before any event is posted, so handlers it adds are in
                // place; the pack-finder event then goes out once per PackType and the packs of
                // every post are gathered.
                new EvbeLioForge(new FMLJavaModLoadingContext());
                for (PackType type : PackType.values()) packs.addAll(AddPackFindersEvent.BUS.post(new AddPackFindersEvent(type)).packs());
                // The server reaches Forge's lifecycle hooks here, before any tick; the Forge tick
                // event below is built without a server, unlike the Fabric and NeoForge ones.
                ServerLifecycleHooks.handleServerAboutToStart(server);
                return new Host(packs, s -> TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post()),
                    (p, pos) -> PlayerInteractEvent.RightClickBlock.BUS.post(new PlayerInteractEvent.RightClickBlock(p.level(), pos)));
            }
            case "neoforge" -> {
                // The mod gets its own mod bus: the pack-finder events go there, while ticks and
                // clicks go to the global NeoForge.EVENT_BUS.
                IEventBus modBus = BusBuilder.builder().build();
                new EvbeLioNeoForge(modBus);
                for (PackType type : PackType.values())
                    packs.addAll(modBus.post(new net.neoforged.neoforge.event.AddPackFindersEvent(type)).packs);
                return new Host(packs, s -> NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(s)), (p, pos) -> NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(p.level(), pos)));
            }
            default -> throw new IllegalArgumentException("unknown loader " + loader + ": fabric, forge or neoforge");
        }
    }

    /**
     * Arguments are the loader name, then an optional structure id and loot table; with neither,
     * the structure is evbelio:frozen_titan and the table is derived from its path, giving
     * evbelio:chests/frozen_titan.
     */
    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: fabric|forge|neoforge [structure id] [chest loot table]");
            // Exits with status 2 when no loader is named.
            System.exit(2);
        }
        String structure = args.length > 1 ? args[1] : "evbelio:frozen_titan";
        World w = world(structure, args.length > 2 ? args[2] : "evbelio:chests/" + Identifier.parse(structure).getPath());
        // The world is built before the loader boots because Forge's hooks are handed its server
        // during load.
        Host host = load(args[0], w.server());
        for (Pack pack : host.packs()) System.out.println("pack " + pack.location().id() + ": " + pack.location().title());
        System.out.println(host.packs().size() + " packs registered");
        // Ticks 80 times with no lamp report, then clicks, then reports the lamps 5 ticks after
        // the click and again 56 ticks later, 61 ticks in all after the click.
        run(host, w, 0, "before the click");
        run(host, w, 80, null);
        System.out.println("right click on the chest at " + w.chest());
        host.click().accept(w.player(), w.chest());
        run(host, w, 5, "5 ticks after the click");
        run(host, w, 56, "at the end");
        System.out.println("player: " + w.player().totalExperience + " XP, tags " + w.player().entityTags());
    }

    /** Prints what the mod sent as it happens, then the lamps unless when is null. */
    private static void run(Host host, World w, int ticks, String when) {
        // Makes ticks + 1 passes but ticks only ticks times: each pass prints and clears what the
        // previous tick sent, and the last pass only prints, so with ticks 5 there are six prints
        // and five ticks.
        for (int i = 0; i <= ticks; i++) {
            // The label is taken before this pass's tick, so output is tagged with the count
            // reached after the tick that produced it.
            String at = "tick " + w.server().getTickCount() + ": ";
            w.level().sent.forEach(s -> System.out.println(at + s));
            w.player().overlayMessages.forEach(m -> System.out.println(at + "overlay message \"" + m + "\" (" + m.style() + ")"));
            // Both buffers are cleared after printing so each message is shown once.
            w.level().sent.clear();
            w.player().overlayMessages.clear();
            if (i < ticks) host.tick(w.server());
        }
        if (when == null) return;
        System.out.println("lamps " + when + ":");
        w.lamps().forEach(l -> System.out.println("  " + l + " " + w.level().getBlockState(l)));
    }
}
