// Stand-in for BlandUI, written from the mod's calls: sliders set by clicking or dragging along
// them.
package dev.pelbebex.blandui.widget;

import dev.pelbebex.blandui.BlandUI;

import java.util.function.DoubleConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class BlandSlider {
    /** A value from 0 to 1. */
    public static class Double extends AbstractWidget {
        private final DoubleConsumer onChange;
        private double value;

        public Double(int width, Component label, double value, DoubleConsumer onChange) {
            super(width, BlandUI.CELL, label);
            this.value = value;
            this.onChange = onChange;
        }

        @Override
        public void mouseClicked(double mouseX, double mouseY, int button) {
            value = Math.clamp((mouseX - getX()) / getWidth(), 0.0, 1.0);
            onChange.accept(value);
        }

        @Override
        public void mouseDragged(double mouseX, double mouseY, int button) {
            mouseClicked(mouseX, mouseY, button);
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            graphics.fill(getX(), getY(), getRight(), getBottom(), 0xFF202020);
            int knob = getX() + (int) (value * (getWidth() - 4));
            graphics.fill(knob, getY(), knob + 4, getBottom(), 0xFFC0C0C0);
            graphics.text(Component.literal(String.format("%s: %.2f", getMessage().getString(), value)), getX() + 2, getY() + 1, 0xFFFFFFFF);
        }
    }
}
