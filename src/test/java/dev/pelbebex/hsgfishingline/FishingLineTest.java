/*
 * Checks the colours the mod gives to fishing lines. Main.drawFishingLine is called with a hook
 * owner (or null), and the list it returns is read as one colour per line vertex. Setup selects
 * entry red for the local player's own line and blue for other players, each with only nodes 0 and
 * 17 set. The tests cover own versus other lines, falling back to the vanilla line, interpolation
 * of unset nodes and blending across timed frames.
 */
package dev.pelbebex.hsgfishingline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;
import dev.pelbebex.hsgfishingline.config.ModConfig;

import java.awt.Color;
import java.util.List;

import net.fabricmc.loader.impl.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FishingLineTest {
    /**
     * ARGB with the alpha byte at FF, fully opaque.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private CfgFishingLine config;

    @BeforeEach
    void selectRedForOwnAndBlueForOther() {
        config = new CfgFishingLine();
        ModConfig.getInstance().cfgFishingLine = config;
        config.modOther = true;
        config.own = "red";
        config.other = "blue";
        config.entries.entries.add(entry("red", RED));
        config.entries.entries.add(entry("blue", BLUE));
    }

    private static FishingLineEntry entry(String id, int color) {
        FishingLineEntry entry = new FishingLineEntry(id);
        // With only the two end nodes set, nodes 1 to 16 are unset, and every vertex takes the
        // same colour, as the first test asserts.
        entry.frames.getFirst().nodes[0] = color;
        entry.frames.getFirst().nodes[17] = color;
        return entry;
    }

    /** Node i's colour: segment i starts at vertex 2i, and the last node ends the last segment. */
    private static int node(List<Integer> colors, int i) {
        // Eighteen nodes make 17 segments of two vertices each, so 34 vertices. Vertex 2i opens
        // segment i, and vertex 33 closes the last segment. For example, node 8 is vertex 16 and
        // node 17 is vertex 33.
        return i == 17 ? colors.get(33) : colors.get(2 * i);
    }

    private static float hue(int color) {
        // Red, green and blue are taken from bits 16 to 23, 8 to 15 and 0 to 7, and alpha is
        // ignored. Element 0 of RGBtoHSB is the hue, from 0 to 1.
        return Color.RGBtoHSB(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, null)[0];
    }

    private static void assertHue(double expected, int color) {
        double distance = Math.abs(expected - hue(color));
        // Hue wraps around, so the distance is measured the shorter way. Hues 0.99 and 0.01 are
        // 0.02 apart, not 0.98.
        assertEquals(0, Math.min(distance, 1 - distance), 0.01);
    }

    @Test
    void ownAndOtherLinesTakeTheirEntries() {
        // Alpha 0.5 scales the top byte: 255 × 0.5 = 127.5, which ends up as 0x7F, hence the
        // 0x7FFF0000 expected below.
        config.entries.get("red").orElseThrow().alpha = 0.5;
        // A LocalPlayer owner gets the own entry and a plain Player gets the other entry. The
        // modded line has 34 vertices against the vanilla line's 32.
        List<Integer> own = Main.drawFishingLine(new LocalPlayer(0, 2, 0));
        assertEquals(34, own.size());
        assertTrue(own.stream().allMatch(color -> color == 0x7FFF0000));
        List<Integer> other = Main.drawFishingLine(new Player(0, 2, 0));
        assertEquals(34, other.size());
        assertTrue(other.stream().allMatch(color -> color == BLUE));
    }

    @Test
    void vanillaLineStays() {
        // A null owner gives the vanilla line of 32 opaque black vertices. It serves below as the
        // reference for every case where the mod must leave the line alone.
        List<Integer> vanilla = Main.drawFishingLine(null);
        assertEquals(32, vanilla.size());
        assertTrue(vanilla.stream().allMatch(color -> color == 0xFF000000));

        // Each case changes one setting and restores the previous one first: the whole mod off,
        // own lines off, other lines off, and an own id that matches no entry.
        config.en = false;
        assertEquals(vanilla, Main.drawFishingLine(new LocalPlayer(0, 2, 0)));
        config.en = true;
        config.modOwn = false;
        assertEquals(vanilla, Main.drawFishingLine(new LocalPlayer(0, 2, 0)));
        config.modOther = false;
        config.modOwn = true;
        assertEquals(vanilla, Main.drawFishingLine(new Player(0, 2, 0)));
        config.own = "missing";
        assertEquals(vanilla, Main.drawFishingLine(new LocalPlayer(0, 2, 0)));
    }

    @Test
    void unsetNodesBlendBetweenSetNeighboursAcrossTheEnds() {
        FishingLineFrame frame = config.entries.get("red").orElseThrow().frames.getFirst();
        // With both ends cleared, node 0 lies between set nodes 15 and 2 only by wrapping round
        // the ends. That path runs 15, 16, 17, 0, 1, 2, so node 0 is three steps of five from red.
        frame.nodes[0] = null;
        frame.nodes[17] = null;
        frame.nodes[15] = RED;
        frame.nodes[2] = BLUE;
        List<Integer> colors = Main.drawFishingLine(new LocalPlayer(0, 2, 0));
        assertEquals(RED, node(colors, 15));
        // OR-ing in full alpha makes only node 2's RGB have to equal blue.
        assertEquals(BLUE, node(colors, 2) | 0xFF000000);
        // From red (hue 0) to blue (hue 2/3) the short way passes magenta: node 0 is 3/5 of the way.
        assertHue(1 - 0.6 / 3, node(colors, 0));
        // Between node 2 and 15 without wrapping: node 8 is 6/13 of the way from blue on to red.
        assertHue(2.0 / 3 + 6.0 / 13 / 3, node(colors, 8));
    }

    @Test
    void framesBlendOverTheirDelaysAndZeroTotalStaysStill() {
        // The asserted duration counts blue's 1,000,000 ms but not red's 5000. Setting blue's
        // delay to 0 later brings that total to zero.
        FishingLineEntry entry = config.entries.get("red").orElseThrow();
        entry.frames.getFirst().delayMillis = 5000;
        FishingLineFrame blue = new FishingLineFrame(1_000_000);
        blue.nodes[0] = BLUE;
        entry.frames.add(blue);
        assertEquals(1_000_000, entry.getDurationMillis());

        // The phase is wall-clock time modulo the duration, as a fraction. Reading it before and
        // after the draw brackets the phase the draw used; at phase 0.3, the hue lies near 1 − 0.1
        // = 0.9. The "after < before" clause accepts a wrap of the modulo between the two reads.
        double before = System.currentTimeMillis() % 1_000_000 / 1e6;
        int color = node(Main.drawFishingLine(new LocalPlayer(0, 2, 0)), 9);
        double after = System.currentTimeMillis() % 1_000_000 / 1e6;
        // Red to blue passes magenta: the hue falls from 1 to 2/3 as the time goes on.
        assertTrue(hue(color) <= 1 - before / 3 + 0.01 && hue(color) >= 1 - after / 3 - 0.01 || after < before);

        blue.delayMillis = 0;
        // With a zero total the line holds still on the first frame, so every vertex is red.
        assertTrue(Main.drawFishingLine(new LocalPlayer(0, 2, 0)).stream().allMatch(c -> c == RED));
    }
}
