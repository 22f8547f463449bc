// Stand-in for BlandUI, written from the mod's calls: a button with a handler for each mouse
// button, for the pointer entering it with a button held (drag painting), and for a double right
// click.
package dev.pelbebex.blandui.widget;

import dev.pelbebex.blandui.BlandUI;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class BlandButton extends AbstractWidget {
    private static final long DOUBLE_CLICK_MILLIS = 500;
    /** The button the pointer is on while a mouse button is held. */
    private static BlandButton pressed;
    private Consumer<BlandButton> leftClick;
    private Consumer<BlandButton> rightClick;
    private Consumer<BlandButton> middleClick;
    private Consumer<BlandButton> leftMouseEnter;
    private Consumer<BlandButton> rightMouseEnter;
    private Consumer<BlandButton> rightDoubleClick;
    private long lastRightClick;

    protected BlandButton() {
        super(BlandUI.calcWidth(5), BlandUI.CELL, Component.empty());
    }

    public static BlandButton create() {
        return new BlandButton();
    }

    public BlandButton withMsg(Component message) {
        setMessage(message);
        return this;
    }

    public BlandButton withWidth(int width) {
        setWidth(width);
        return this;
    }

    public BlandButton withLeftClick(Consumer<BlandButton> action) {
        leftClick = action;
        return this;
    }

    public BlandButton withRightClick(Consumer<BlandButton> action) {
        rightClick = action;
        return this;
    }

    public BlandButton withMiddleClick(Consumer<BlandButton> action) {
        middleClick = action;
        return this;
    }

    public BlandButton withLeftMouseEnter(Consumer<BlandButton> action) {
        leftMouseEnter = action;
        return this;
    }

    public BlandButton withRightMouseEnter(Consumer<BlandButton> action) {
        rightMouseEnter = action;
        return this;
    }

    public BlandButton withRightDoubleClick(Consumer<BlandButton> action) {
        rightDoubleClick = action;
        return this;
    }

    private void run(Consumer<BlandButton> action) {
        if (action != null) {
            action.accept(this);
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        pressed = this;
        if (button == 1) {
            long now = System.currentTimeMillis();
            if (now - lastRightClick < DOUBLE_CLICK_MILLIS) {
                run(rightDoubleClick);
            }
            lastRightClick = now;
        }
        run(button == 0 ? leftClick : button == 1 ? rightClick : middleClick);
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button) {
        if (pressed != this) {
            pressed = this;
            run(button == 0 ? leftMouseEnter : button == 1 ? rightMouseEnter : null);
        }
    }

    protected void extractBg(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        graphics.fill(getX(), getY(), getRight(), getBottom(), isMouseOver(mouseX, mouseY) ? 0xFF707070 : 0xFF505050);
        graphics.outline(getX(), getY(), getWidth(), getHeight(), 0xFF000000);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBg(graphics, mouseX, mouseY, partialTick);
        graphics.text(getMessage(), getX() + (getWidth() - graphics.textWidth(getMessage())) / 2, getY() + 1, 0xFFFFFFFF);
    }

    /** Builds a button step by step. */
    public static class Builder {
        private final BlandButton button = new BlandButton();

        public static Builder create() {
            return new Builder();
        }

        public Builder msg(Component message) {
            button.withMsg(message);
            return this;
        }

        public Builder width(int width) {
            button.withWidth(width);
            return this;
        }

        public Builder leftClick(Consumer<BlandButton> action) {
            button.withLeftClick(action);
            return this;
        }

        public BlandButton build() {
            return button;
        }
    }
}
