/*
 * Runs the shared loader tests through Forge, then renames kraken_r100's pack.mcmeta and posts the
 * server-data pack-finder event again, expecting one pack fewer and none with id
 * evbelio/kraken_r100; the finally block renames it back for later tests.
 */
package com.evbelio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;

class ForgeTest extends LoaderTest {
    ForgeTest() { super("forge"); }

    @Test
    void aPackWithoutMetadataIsSkipped() throws Exception {
        Path meta = ModList.getModFileById("evbelio").getFile().findResource("datapacks", "kraken_r100", "pack.mcmeta");
        Path aside = meta.resolveSibling("pack.mcmeta.aside");
        Files.move(meta, aside);
        try {
            List<Pack> packs = AddPackFindersEvent.BUS.post(new AddPackFindersEvent(PackType.SERVER_DATA)).packs();
            assertEquals(EvbeLioConfig.packs().size() - 1, packs.size());
            assertTrue(packs.stream().noneMatch(p -> p.location().id().equals("evbelio/kraken_r100")));
        } finally {
            Files.move(aside, meta);
        }
    }
}
