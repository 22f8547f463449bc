/*
 * Exercises the mod's config screens through Gui's simulated input. It covers the Mod Menu
 * switches, the entry editor's node grid, palette, sliders and frame column, the grid's row count
 * and scrolling, and the main fishing-line config screen. Each test starts from a fresh
 * CfgFishingLine on the shared ModConfig holding one entry, a. openEditor opens that entry's
 * editor with an empty palette. colorButtons lists the grid cells first, 18 per frame, then the
 * palette buttons, and the counting helpers rely on that order.
 */
package dev.pelbebex.hsgfishingline;

import static dev.pelbebex.hsgfishingline.Gui.click;
import static dev.pelbebex.hsgfishingline.Gui.colorButtons;
import static dev.pelbebex.hsgfishingline.Gui.drag;
import static dev.pelbebex.hsgfishingline.Gui.screen;
import static dev.pelbebex.hsgfishingline.Gui.type;
import static dev.pelbebex.hsgfishingline.Gui.widget;
import static dev.pelbebex.hsgfishingline.Gui.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelbebex.blandui.screen.BlandEntryScreen;
import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;
import dev.pelbebex.hsgfishingline.config.ModConfig;
import dev.pelbebex.hsgfishingline.config.ModMenuIntegration;
import dev.pelbebex.hsgfishingline.gui.screen.ScreenFishingLineConfig;
import dev.pelbebex.hsgfishingline.gui.widget.ColorButton;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensTest {
    private CfgFishingLine config;
    private FishingLineEntry entry;

    @BeforeEach
    void freshConfig() {
        config = new CfgFishingLine();
        ModConfig.getInstance().cfgFishingLine = config;
        entry = new FishingLineEntry("a");
        config.entries.entries.add(entry);
    }

    /** Opens the entry editor as the entry list's Edit button does, with the palette cleared. */
    private void openEditor() {
        Minecraft.getInstance().setScreen(config.entries.getConfigScreenFactory().create(null, entry));
        // The last 🗑 on screen clears the palette; the earlier ones delete frames, as the frame
        // column test shows.
        click(widgets("🗑").getLast(), 0);
    }

    private static int paletteSize() {
        // Skipping 18 cells fits the single-frame entries this is used with. Only palette slots
        // that hold a colour are counted.
        return (int) colorButtons().stream().skip(18).filter(button -> button.getColor() != null).count();
    }

    /** Cells of the 10-frame grid that the viewport shows. */
    private static long visibleGridCells() {
        // The first 180 colour buttons are the cells of ten frames of 18 nodes each. Cells
        // scrolled out of the viewport are not visible.
        return colorButtons().stream().limit(10 * 18).filter(cell -> cell.visible).count();
    }

    @Test
    void modMenuSwitchesFlipTheLiveConfig() {
        Minecraft.getInstance().setScreen(new ModMenuIntegration().getModConfigScreenFactory().create(null));
        assertEquals(100, widget("Select Own").getWidth());
        click("Mod Own: ON");
        click("Mod Other: OFF");
        assertFalse(config.modOwn);
        assertTrue(config.modOther);
        // The switch labels follow the config's new values, and the switches stay the screen's
        // first two children.
        assertEquals(List.of("Mod Own: OFF", "Mod Other: ON"),
                screen().children().subList(0, 2).stream().map(widget -> widget.getMessage().getString()).toList());
    }

    @Test
    void gridPaintsErasesAndPicks() {
        openEditor();
        Integer[] nodes = entry.frames.getFirst().nodes;
        List<ColorButton> cells = colorButtons();
        // A left click on cell 5 and a left drag over cell 6 paint both with the starting colour,
        // 0xFF00FFFF. Right clicking and right dragging the same cells set them back to null.
        click(cells.get(5), 0);
        drag(cells.get(6), 0);
        assertEquals(0xFF00FFFF, nodes[5]);
        assertEquals(0xFF00FFFF, nodes[6]);
        assertEquals(0xFF00FFFF, cells.get(6).getColor());
        click(cells.get(5), 1);
        drag(cells.get(6), 1);
        assertNull(nodes[5]);
        assertNull(nodes[6]);

        // A middle click on cell 0 picks that cell's colour, which paints as DEFAULT_COLOR, and
        // makes it the palette's only colour.
        click(cells.get(0), 2);
        click(colorButtons().get(3), 0);
        assertEquals(FishingLineFrame.DEFAULT_COLOR, nodes[3]);
        assertEquals(1, paletteSize());

        // The click lands at the Red slider's centre, about half of 255. The range check pins
        // alpha at FF and the red byte near 0x80, whatever green and blue hold.
        click(widget("Red"), 0);
        click(colorButtons().get(4), 0);
        assertTrue(nodes[4] >= 0xFF7E0000 && nodes[4] <= 0xFF820000);

        AbstractWidget alpha = widget("Line Alpha");
        // A click a quarter of the way along the alpha slider must set the entry's alpha to within
        // 0.02 of 0.25.
        screen().mouseClicked(alpha.getX() + alpha.getWidth() * 0.25, alpha.getY() + 1, 0);
        assertEquals(0.25, entry.alpha, 0.02);
    }

    @Test
    void paletteButtonsPickRemoveAndClear() {
        entry.frames.getFirst().nodes[1] = 0xFFFF0000;
        openEditor();
        // Middle clicks pick cell 0's colour, then cell 1's red twice. The repeat adds nothing,
        // which leaves two palette colours.
        click(colorButtons().get(0), 2);
        click(colorButtons().get(1), 2);
        click(colorButtons().get(1), 2);
        assertEquals(2, paletteSize());

        // Slot 18 holds the first colour picked. Right clicking that slot removes it, and red
        // moves up into its place.
        click(colorButtons().get(18), 0);
        click(colorButtons().get(7), 0);
        assertEquals(FishingLineFrame.DEFAULT_COLOR, entry.frames.getFirst().nodes[7]);
        click(colorButtons().get(18), 1);
        assertEquals(0xFFFF0000, colorButtons().get(18).getColor());
        click(widgets("🗑").getLast(), 0);
        assertEquals(0, paletteSize());
    }

    @Test
    void frameColumnAddsMovesDeletesAndEditsDelays() {
        openEditor();
        FishingLineFrame first = entry.frames.getFirst();
        click("+");
        assertEquals(2, entry.frames.size());
        // The second ↑ belongs to the new frame and moves it above the original, so the original
        // ends up at index 1.
        click(widgets("↑").get(1), 0);
        assertSame(first, entry.frames.get(1));

        AbstractWidget delete = widgets("🗑").getFirst();
        // After a left click the delete button carries a tooltip. The two right clicks that follow
        // leave only the original frame, so the frame moved to the top is the one removed.
        click(delete, 0);
        assertNotNull(delete.getTooltip());
        click(delete, 1);
        click(delete, 1);
        assertEquals(List.of(first), entry.frames);

        click("+");
        click(widget("1000"), 0);
        // The new frame's delay field shows 1000. Three backspaces leave "1", and typing 5 makes
        // "15". A later "x" leaves the delay at 15.
        type("\b\b\b5");
        assertEquals(15, entry.frames.get(1).delayMillis);
        type("x");
        assertEquals(15, entry.frames.get(1).delayMillis);
    }

    @Test
    void rowCountAndWheelScrollTheGrid() {
        // Ten frames in all make a grid of 180 cells, more than the seven rows shown at first.
        for (int i = 0; i < 9; i++) {
            entry.frames.add(new FishingLineFrame());
        }
        openEditor();
        assertEquals(7 * 18, visibleGridCells());

        click("-");
        assertEquals(7 * 18, visibleGridCells());
        // The row count's + is the last one on screen, after the frame column's add button.
        click(widgets("+").getLast(), 0);
        assertEquals(8 * 18, visibleGridCells());

        ColorButton cell = colorButtons().get(50);
        // A negative amount scrolls down. Five steps over the grid hide the first cell and bring
        // the last one, cell 179, into view.
        screen().mouseScrolled(cell.getX(), cell.getY(), -5);
        assertFalse(colorButtons().getFirst().visible);
        assertTrue(colorButtons().get(179).visible);
    }

    @Test
    void fishingLineConfigScreenRunsItsSwitchesAndLists() {
        // The screen is opened with a null parent. Closing each picker below returns to it.
        Screen screen = new ScreenFishingLineConfig(null);
        Minecraft.getInstance().setScreen(screen);
        click("Enable Mod: ON");
        assertFalse(config.en);

        click("Select Own");
        click("Pick");
        assertEquals("a", config.own);
        screen().onClose();
        click("Select Other");
        click("Pick");
        assertEquals("a", config.other);
        screen().onClose();
        assertSame(screen, screen());

        click("Config Entries");
        assertInstanceOf(BlandEntryScreen.class, screen());
        assertEquals(List.of(), widgets("Pick"));
    }
}
