// Stand-in for BlandUI, written from the mod's calls: a text box that hands each edit on.
package dev.pelbebex.blandui.widget;

import dev.pelbebex.blandui.BlandUI;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class BlandEditBox extends AbstractWidget {
    private final Consumer<String> responder;

    public BlandEditBox(int width, String value, Consumer<String> responder) {
        super(width, BlandUI.CELL, Component.literal(value));
        this.responder = responder;
    }

    @Override
    public void charTyped(char character) {
        String value = getMessage().getString();
        value = character == '\b' ? value.substring(0, Math.max(0, value.length() - 1)) : value + character;
        setMessage(Component.literal(value));
        responder.accept(value);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getRight(), getBottom(), 0xFF000000);
        graphics.outline(getX(), getY(), getWidth(), getHeight(), 0xFFA0A0A0);
        graphics.text(getMessage(), getX() + 2, getY() + 1, 0xFFFFFFFF);
    }
}
