// Build step, run by Maven in process-classes: writes each pack <type>_<rarity> into datapacks/ and resourcepacks/.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.evbelio.EvbeLioConfig;

/**
 * Writes, for every mod type and each of six rarities, a pack whose structure spacing scales with
 * the rarity step; the same pack goes into both datapacks and resourcepacks under the output root.
 */
public final class PackGen {
    /**
     * RARITIES[r] is the pack suffix and STEPS[r] the factor for it, so the two arrays must keep
     * the same length and order.
     */
    private static final String[] RARITIES = {"r050", "r075", "r100", "r150", "r200", "r300"};
    private static final double[] STEPS = {0.5, 0.75, 1.0, 1.5, 2.0, 3.0};
    /** Spacing and separation, in chunks, at rarity 1.0. */
    private static final int SPACING = 32, SEPARATION = 8;

    /**
     * args[0] is a structure NBT file copied as is into every pack and args[1] the output root;
     * the pack count is 2 folders times types times 6 rarities.
     */
    public static void main(String[] args) throws IOException {
        byte[] blank = Files.readAllBytes(Path.of(args[0]));
        for (String folder : new String[] {"datapacks", "resourcepacks"})
            for (int t = 0; t < EvbeLioConfig.TYPES.length; t++)
                for (int r = 0; r < RARITIES.length; r++)
                    write(Path.of(args[1], folder, EvbeLioConfig.TYPES[t] + "_" + RARITIES[r]), EvbeLioConfig.TYPES[t], t, STEPS[r], blank);
    }

    private static void write(Path pack, String type, int index, double step, byte[] blank) throws IOException {
        String id = EvbeLioConfig.ID + ":" + type;
        Path data = pack.resolve("data/" + EvbeLioConfig.ID);
        text(pack.resolve("pack.mcmeta"), "{\"pack\": {\"description\": \"Fallen Titans: " + pack.getFileName()
            + "\", \"min_format\": [94, 1], \"max_format\": [94, 1]}}");
        // Spacing and separation are rounded from the rarity-1.0 values: r050 gives 16 and 4, r075
        // gives 24 and 6, r300 gives 96 and 24. The salt depends only on the type's index, so all
        // rarities of one type share it while types differ.
        text(data.resolve("worldgen/structure_set/" + type + ".json"), "{\"structures\": [{\"structure\": \"" + id
            + "\", \"weight\": 1}], \"placement\": {\"type\": \"minecraft:random_spread\", \"spacing\": "
            + Math.round(SPACING * step) + ", \"separation\": " + Math.round(SEPARATION * step) + ", \"salt\": " + (1_730_000 + index) + "}}");
        // The structure, pool and NBT files are the same for every rarity; only the structure set
        // above changes with the step.
        text(data.resolve("worldgen/structure/" + type + ".json"), "{\"type\": \"minecraft:jigsaw\", \"biomes\": \"#minecraft:is_overworld\","
            + " \"step\": \"surface_structures\", \"spawn_overrides\": {}, \"start_pool\": \"" + id + "\", \"size\": 1,"
            + " \"start_height\": {\"absolute\": 0}, \"project_start_to_heightmap\": \"WORLD_SURFACE_WG\", \"max_distance_from_center\": 80}");
        text(data.resolve("worldgen/template_pool/" + type + ".json"), "{\"fallback\": \"minecraft:empty\", \"elements\": [{\"weight\": 1,"
            + " \"element\": {\"element_type\": \"minecraft:single_pool_element\", \"location\": \"" + id
            + "\", \"projection\": \"rigid\", \"processors\": \"minecraft:empty\"}}]}");
        // text() makes parent folders only for the files it writes, so the structure folder has to
        // be created here before the NBT goes in.
        Files.createDirectories(data.resolve("structure"));
        Files.write(data.resolve("structure/" + type + ".nbt"), blank);
    }

    /**
     * Files.writeString replaces an existing file, so a rerun overwrites earlier output; each file
     * ends with a newline.
     */
    private static void text(Path file, String json) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, json + "\n");
    }
}
