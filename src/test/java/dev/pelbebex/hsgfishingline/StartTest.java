/*
 * Runs Main.main with System.out captured. The output must name the mod's client entrypoint and
 * show the Mod Menu screen's widget labels. The test then checks that a new
 * FishingHookRenderState, cast to the mixin interface, reports UNKNOWN as its owner.
 */
package dev.pelbebex.hsgfishingline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelbebex.hsgfishingline.feature.FishingHookOwner;
import dev.pelbebex.hsgfishingline.util.IMixinFishingHookRenderState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.impl.Main;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRunsEntrypointsAppliesMixinsAndOpensModMenuScreen() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            // System.out is restored in finally, so later output goes to the console even if main
            // throws.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Client entrypoint ran: dev.pelbebex.hsgfishingline.HSGFishingLine"));
        // (?s) lets .* match across line breaks, and \w+ accepts either state of each switch.
        assertTrue(printed.toString().matches("(?s).*\\[Mod Own: \\w+, Mod Other: \\w+, Select Own, Select Other, Config Entries].*"));
        assertEquals(FishingHookOwner.UNKNOWN,
                ((IMixinFishingHookRenderState) new FishingHookRenderState()).hsgfishingline$getFishingHookOwner());
    }
}
