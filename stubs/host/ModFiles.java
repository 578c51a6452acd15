// Part of the loader stand-ins: finds mods on the classpath by their loader metadata file.
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.moandjiezana.toml.Toml;

public final class ModFiles {
    private ModFiles() {}

    /** Each copy of the metadata file on the classpath, parsed, by the root of the mod that holds it. */
    public static <T> Map<Path, T> read(String file, Function<Reader, T> parse) {
        Map<Path, T> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ModFiles.class.getClassLoader().getResources(file))) {
                Path root = Path.of(url.toURI());
                for (String part : file.split("/")) root = root.getParent();
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.put(root, parse.apply(r));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** The root of the mod whose TOML metadata file lists the mod id, or null. */
    public static Path tomlMod(String file, String modId) {
        for (Map.Entry<Path, Toml> e : read(file, r -> new Toml().read(r)).entrySet())
            for (Toml mod : e.getValue().getTables("mods"))
                if (modId.equals(mod.getString("modId"))) return e.getKey();
        return null;
    }
}
