// Stand-in for BlandUI, written from the mod's calls: a colour picker, one slider a channel
// (red, green, blue, and alpha when allowed), handing each new colour on.
package dev.pelbebex.blandui.panel;

import dev.pelbebex.blandui.BlandUI;
import dev.pelbebex.blandui.widget.BlandSlider;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.network.chat.Component;

public class BlandColorPanel extends BlandPanel {
    private static final String[] CHANNELS = {"Blue", "Green", "Red", "Alpha"};
    private boolean allowAlpha = true;

    public static BlandColorPanel color(IntSupplier get, IntConsumer set) {
        BlandColorPanel panel = new BlandColorPanel();
        panel.layoutWidgets(p -> {
            for (int channel = panel.allowAlpha ? 3 : 2; channel >= 0; channel--) {
                int shift = channel * 8;
                p.addWidget(new BlandSlider.Double(BlandUI.calcWidth(10), Component.literal(CHANNELS[channel]),
                        (get.getAsInt() >> shift & 0xFF) / 255.0,
                        value -> set.accept(get.getAsInt() & ~(0xFF << shift) | (int) Math.round(value * 255) << shift)));
            }
        });
        return panel;
    }

    public void setAllowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
    }
}
