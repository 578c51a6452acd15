/*
 * Checks EvbeLioConfig: first-run defaults, reading an existing file, rarity snapping, per-type
 * switches and flag parsing. Most tests skip the file by writing parsed text straight into the
 * config's private static props field through config(); null clears that field so the next call
 * reads config/evbelio.properties again. That field is shared static state, so other test classes
 * call config() to set their flags too.
 */
package com.evbelio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = Path.of("config", "evbelio.properties");

    /** Sets the mod's loaded properties; null makes it read the file again. */
    static void config(String text) throws Exception {
        Properties props = null;
        // The text goes through Properties.load, so keys and values parse as they would from a
        // properties file, trailing spaces included.
        if (text != null) (props = new Properties()).load(new StringReader(text));
        Field field = EvbeLioConfig.class.getDeclaredField("props");
        field.setAccessible(true);
        field.set(null, props);
    }

    @AfterAll
    static void removeFile() throws Exception { Files.deleteIfExists(FILE); }

    @Test
    void firstStartWritesDefaultsAndAnExistingFileIsOnlyRead() throws Exception {
        // Deleting the file and clearing the cache makes packs() find no file and write the
        // defaults.
        Files.deleteIfExists(FILE);
        config(null);
        assertEquals(34, EvbeLioConfig.packs().size());
        String written = Files.readString(FILE);
        assertTrue(written.contains("\nrarity=1.0\n") && written.contains("\ntitan_goblet=true\n") && written.endsWith("\nawakenEvents=true\n"), written);

        // An existing file with one key: the other types still count as on, 0.6 snaps to r050, a
        // missing flag falls back to the given default, and the file is left exactly as written.
        Files.writeString(FILE, "rarity=0.6\n");
        config(null);
        List<String> packs = EvbeLioConfig.packs();
        assertEquals(34, packs.size());
        assertTrue(packs.stream().allMatch(p -> p.endsWith("_r050")), packs::toString);
        assertTrue(EvbeLioConfig.flag("ambientSounds", true));
        assertEquals("rarity=0.6\n", Files.readString(FILE));
    }

    @Test
    void raritySnapsByRatioToTheNearestStep() throws Exception {
        // Snapping compares ratios, not differences: 1.2 is 1.2 times 1.0 but 1.5 is 1.25 times
        // 1.2, so it stays r100, while 1.5 is only about 1.22 times 1.23, so that goes to r150.
        // Unparsable, empty and NaN give r100; zero and negatives give r050.
        String[][] cases = {{"0.5", "r050"}, {"0.7", "r075"}, {"1.2", "r100"}, {"1.23", "r150"}, {"2 ", "r200"}, {"2.5", "r300"},
            {"40", "r300"}, {"NaN", "r100"}, {"lots", "r100"}, {"", "r100"}, {"0", "r050"}, {"-2", "r050"}};
        for (String[] c : cases) {
            config("rarity=" + c[0]);
            assertEquals(c[1], EvbeLioConfig.rarityKey(), c[0]);
        }
        // A config with no rarity key at all also gives r100.
        config("kraken=true");
        assertEquals("r100", EvbeLioConfig.rarityKey());
    }

    @Test
    void aTypeSwitchedOffLeavesItsPackOut() throws Exception {
        // Turning one type off drops its pack, leaving 33 of the 34.
        config("kraken=false");
        List<String> packs = EvbeLioConfig.packs();
        assertEquals(33, packs.size());
        assertFalse(packs.contains("kraken_r100"));
    }

    @Test
    void onlyTrueReadsAsTrue() throws Exception {
        // Properties.load keeps the trailing spaces of d, so flag must trim them; TRUE passes
        // whatever its case, while yes and 1 read as false.
        config("a=TRUE\nb=yes\nc=1\nd=true  ");
        assertTrue(EvbeLioConfig.flag("a", false));
        assertFalse(EvbeLioConfig.flag("b", true));
        assertFalse(EvbeLioConfig.flag("c", true));
        assertTrue(EvbeLioConfig.flag("d", false));
        assertFalse(EvbeLioConfig.flag("missing", false));
    }
}
