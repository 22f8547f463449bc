// Stand-in for Minecraft (the host): a widget's box, message and tooltip, and the input it gets.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean visible = true;
    private int x;
    private int y;
    private int width;
    private final int height;
    private Component message;
    private Tooltip tooltip;

    /**
     * Unlike the game's widgets, no position is passed here; it stays at 0, 0 until setPosition.
     */
    protected AbstractWidget(int width, int height, Component message) {
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < getRight() && mouseY < getBottom();
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        }
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            // The tooltip is drawn as plain white text 12 pixels above the pointer, with no
            // background box as in the game.
            graphics.text(tooltip.message(), mouseX, mouseY - 12, 0xFFFFFFFF);
        }
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    /** The pointer moved over this widget with a button held. */
    public void mouseDragged(double mouseX, double mouseY, int button) {
    }

    /** A typed character; '\b' is backspace. */
    public void charTyped(char character) {
    }
}
