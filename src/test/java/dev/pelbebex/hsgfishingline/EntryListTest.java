/*
 * Drives the Mod Menu config screen through Gui's simulated clicks and typing to check the entry
 * list. The tests pick the own and other entries, and they add, rename, clone, delete and edit
 * entries. Each test starts from a fresh CfgFishingLine on the shared ModConfig holding entries a
 * and b, with the Mod Menu screen set as current. The assertions read back both the config fields
 * and which screen is open.
 */
package dev.pelbebex.hsgfishingline;

import static dev.pelbebex.hsgfishingline.Gui.click;
import static dev.pelbebex.hsgfishingline.Gui.screen;
import static dev.pelbebex.hsgfishingline.Gui.type;
import static dev.pelbebex.hsgfishingline.Gui.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.pelbebex.blandui.screen.BlandEntryScreen;
import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.ModConfig;
import dev.pelbebex.hsgfishingline.config.ModMenuIntegration;
import dev.pelbebex.hsgfishingline.gui.screen.ScreenFishingLineEntryConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EntryListTest {
    private CfgFishingLine config;
    private Screen root;

    @BeforeEach
    void openModMenuScreen() {
        config = new CfgFishingLine();
        ModConfig.getInstance().cfgFishingLine = config;
        config.entries.entries.add(new FishingLineEntry("a"));
        config.entries.entries.add(new FishingLineEntry("b"));
        // The factory gets a null parent. The tests only ever return to this root screen, never
        // past it.
        root = new ModMenuIntegration().getModConfigScreenFactory().create(null);
        Minecraft.getInstance().setScreen(root);
    }

    @Test
    void pickingSelectsOwnAndOtherThenReturns() {
        click("Select Own");
        // widgets("Pick") keeps the screen's child order, so index 1 is entry b's row, as the
        // assertion on own confirms.
        click(widgets("Pick").get(1), 0);
        assertEquals("b", config.own);
        // Picking closes the picker and returns to the screen that opened it.
        assertSame(root, screen());

        click("Select Other");
        click(widgets("Pick").get(0), 0);
        assertEquals("a", config.other);
        assertSame(root, screen());
    }

    @Test
    void entriesAreAddedRenamedClonedDeletedAndEdited() {
        click("Config Entries");
        Screen list = screen();
        assertInstanceOf(BlandEntryScreen.class, list);
        // The entry list opened from here shows no Pick buttons, unlike the lists opened by the
        // Select buttons.
        assertEquals(List.of(), widgets("Pick"));

        click("Add");
        List<FishingLineEntry> entries = config.entries.entries;
        // Add appends a generated entry with an empty id. Its name field is therefore the widget
        // whose text is empty, and clicking it focuses it before typing.
        assertEquals("", entries.get(2).id);
        click(widgets("").getFirst(), 0);
        type("c");
        assertEquals("c", entries.get(2).id);

        // Cloning entry a appends a copy whose id is the original plus " copy". Changing the
        // clone's node and delay below checks that its frames are its own objects and are not
        // shared with a.
        click(widgets("Clone").get(0), 0);
        FishingLineEntry clone = entries.get(3);
        assertEquals("a copy", clone.id);
        clone.frames.getFirst().nodes[5] = 0xFFFF0000;
        clone.frames.getFirst().delayMillis = 7;
        assertNull(entries.get(0).frames.getFirst().nodes[5]);
        assertEquals(0, entries.get(0).frames.getFirst().delayMillis);

        // Deleting at index 1 removes b, the second row, and leaves the others in order.
        click(widgets("Delete").get(1), 0);
        assertEquals(List.of("a", "c", "a copy"), entries.stream().map(entry -> entry.id).toList());

        // Index 2 is now the clone. Closing its editor must return to the same list screen, which
        // still shows one Edit button for each remaining entry.
        click(widgets("Edit").get(2), 0);
        assertInstanceOf(ScreenFishingLineEntryConfig.class, screen());
        screen().onClose();
        assertSame(list, screen());
        assertEquals(3, widgets("Edit").size());
    }
}
