// Stand-in for BlandUI, written from the mod's calls: a line of text, centred unless aligned.
package dev.pelbebex.blandui.widget;

import dev.pelbebex.blandui.BlandUI;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class BlandLabel extends AbstractWidget {
    private TextAlignment alignment = TextAlignment.CENTER;

    public BlandLabel(int width, Component text) {
        super(width, BlandUI.CELL, text);
    }

    public void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int offset = alignment == TextAlignment.LEFT ? 1 : (getWidth() - graphics.textWidth(getMessage())) / 2;
        graphics.text(getMessage(), getX() + offset, getY() + 1, 0xFFFFFFFF);
    }
}
