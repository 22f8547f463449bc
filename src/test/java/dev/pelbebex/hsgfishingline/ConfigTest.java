/*
 * Checks the config's round trip through a JSON5 file. One test fills the live config, closes the
 * game so that it saves, then reads the file back. The other feeds a cut-off file and expects the
 * defaults to survive. Both reads go through load, which builds a separate handler on the given
 * path, so the values come from the file and not from the live instance.
 */
package dev.pelbebex.hsgfishingline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;
import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;
import dev.pelbebex.hsgfishingline.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class ConfigTest {
    /** A second handler, built the way ModConfig builds its own. */
    private static ModConfig load(Path path) {
        ConfigClassHandler<ModConfig> handler = ConfigClassHandler.createBuilder(ModConfig.class)
                .id(HSGFishingLine.id("main"))
                .serializer(config -> GsonConfigSerializerBuilder.create(config).setPath(path).setJson5(true).build())
                .build();
        // load runs before instance() is read. The returned object therefore holds the file's
        // values, or the constructor's defaults when the file is missing or does not parse.
        handler.load();
        return handler.instance();
    }

    @Test
    void closingTheGameSavesWhatTheNextStartLoads() {
        CfgFishingLine live = new CfgFishingLine();
        // The section on the shared ModConfig instance is replaced, so closing the game saves the
        // values set below.
        ModConfig.getInstance().cfgFishingLine = live;
        live.en = false;
        live.modOther = true;
        live.own = "a";
        FishingLineEntry entry = new FishingLineEntry("a");
        entry.alpha = 0.25;
        // The added frame lands at index 1, behind the entry's first frame, which the assertions
        // also compare.
        entry.frames.add(new FishingLineFrame(300));
        // Nodes form an Integer array of ARGB colours, so unset nodes are null, and
        // assertArrayEquals checks that those nulls come back as well.
        entry.frames.get(1).nodes[4] = 0xFF123456;
        live.entries.entries.add(entry);

        // Closing the game is what writes the file, which is then read from the Fabric config
        // directory under the mod's file name.
        Minecraft.getInstance().close();

        CfgFishingLine loaded = load(FabricLoader.getInstance().getConfigDir().resolve("hsgfishingline.json5")).cfgFishingLine;
        assertFalse(loaded.en);
        assertTrue(loaded.modOther);
        assertEquals("a", loaded.own);
        FishingLineEntry read = loaded.entries.get("a").orElseThrow();
        assertEquals(0.25, read.alpha);
        assertEquals(300, read.frames.get(1).delayMillis);
        assertArrayEquals(entry.frames.get(0).nodes, read.frames.get(0).nodes);
        assertArrayEquals(entry.frames.get(1).nodes, read.frames.get(1).nodes);
    }

    @Test
    void fileThatDoesNotParseKeepsDefaults() throws Exception {
        // A relative path, so the file is written to the working directory.
        Path path = Path.of("broken.json5");
        // The JSON is cut off mid-object, so parsing fails. modOwn must then keep its default of
        // true, although the text says false.
        Files.writeString(path, "{ \"cfgFishingLine\": { \"modOwn\": false, ");
        CfgFishingLine loaded = load(path).cfgFishingLine;
        assertTrue(loaded.modOwn);
        assertTrue(loaded.entries.entries.isEmpty());
    }
}
