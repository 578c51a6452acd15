package com.evbelio;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Server config, read from config/evbelio.properties. The file is written
 * with defaults if it does not exist and is read once. World changes (rarity,
 * disabled structure types) apply to newly generated chunks. Missing keys fall
 * back to their defaults.
 */
public final class EvbeLioConfig {
    public static final String ID = "evbelio";

    /** Every structure type. Types missing from the config count as enabled. */
    public static final String[] TYPES = {
        "desert_colossus", "titan_blade", "abyssal_leviathan", "frozen_titan", "titan_helm",
        "fallen_machine", "jungle_idol", "swamp_serpent", "savanna_mammoth", "bone_hand",
        "winged_titan", "stone_golem", "dragon_skull", "beached_whale", "kraken",
        "fungal_giant", "frost_wyrm", "ancient_tortoise", "fallen_knight",
        "titan_colonnade", "titan_wall", "titan_tower", "titan_throne", "titan_gate", "titan_hand",
        "titan_skull", "titan_sword", "titan_shield", "titan_crown", "titan_horn", "titan_anvil",
        "titan_bell", "titan_chain", "titan_goblet",
    };

    private static final Path FILE = Paths.get("config", "evbelio.properties");
    private static final String DEFAULT = """
# Fallen Titans settings. World changes apply to newly generated chunks.
# Distance between structures: 1.0 = default, 0.5 = twice as close (more common), 2.0 = twice as far (rarer). Steps: 0.5 0.75 1 1.5 2 3.
rarity=1.0
# Each structure type on/off.
""" + String.join("\n", Arrays.stream(TYPES).map(t -> t + "=true").toArray(String[]::new)) + """

# Ambient sounds and particles near the remains (vanilla sounds).
ambientSounds=true
# Opening a main chest wakes something up: a deep thud, a distant roar, dust falling.
awakenEvents=true
""";

    private static Properties props;

    private EvbeLioConfig() {}

    private static synchronized Properties props() {
        // Loaded lazily, once per run and under the class lock. Edits to the file take effect only
        // after a restart.
        if (props != null) return props;
        props = new Properties();
        try {
            // Defaults are written only when the file is absent. An existing file is never
            // rewritten, so types it does not list stay enabled.
            if (!Files.exists(FILE)) {
                Files.createDirectories(FILE.getParent());
                Files.write(FILE, DEFAULT.getBytes(StandardCharsets.UTF_8));
            }
            try (Reader r = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
                props.load(r);
            }
        } catch (IOException ignored) {}
        return props;
    }

    public static boolean flag(String key, boolean def) {
        String v = props().getProperty(key);
        // Anything but "true" (any case) reads as false, so "yes" or "1" disables.
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    /** The rarity scale snaps to the nearest supported step. */
    static String rarityKey() {
        double r;
        try {
            // A missing or unparsable rarity counts as 1.0.
            r = Double.parseDouble(props().getProperty("rarity", "1.0").trim());
        } catch (NumberFormatException e) {
            r = 1.0;
        }
        double[] steps = {0.5, 0.75, 1.0, 1.5, 2.0, 3.0};
        String[] keys = {"r050", "r075", "r100", "r150", "r200", "r300"};
        // The search starts at 1.0. The strict < keeps the earlier candidate on a tie, and a NaN
        // rarity matches nothing, so it stays r100.
        int best = 2;
        // Nearness is measured by ratio, not difference. 1.2 snaps to 1.0 (|ln| 0.18 vs 0.22) and
        // 2.5 to 3.0. Values under 0.05, zero or negative are clamped to 0.05, which gives r050.
        for (int i = 0; i < steps.length; i++)
            if (Math.abs(Math.log(steps[i] / Math.max(0.05, r))) < Math.abs(Math.log(steps[best] / Math.max(0.05, r))))
                best = i;
        return keys[best];
    }

    /** The built-in data packs to advertise, already resolved for the configured rarity. */
    public static List<String> packs() {
        List<String> out = new ArrayList<>();
        String rarity = rarityKey();
        for (String type : TYPES)
            if (flag(type, true)) out.add(type + "_" + rarity);
        return out;
    }
}
