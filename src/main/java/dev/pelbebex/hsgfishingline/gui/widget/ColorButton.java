/*
 * A button that carries an optional packed color: it fills its whole area with that color when
 * set, and draws only a translucent dark outline when null, which the editor uses for empty grid
 * cells and palette slots.
 */
package dev.pelbebex.hsgfishingline.gui.widget;

import dev.pelbebex.blandui.widget.BlandButton;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.jspecify.annotations.Nullable;

@SuppressWarnings("UnusedReturnValue")
public class ColorButton extends BlandButton {
    public static ColorButton create(@Nullable Integer color) {
        return new ColorButton(color);
    }

    private @Nullable Integer color;

    protected ColorButton(@Nullable Integer color) {
        this.color = color;
    }

    public void setColor(@Nullable Integer color) {
        this.color = color;
    }

    public @Nullable Integer getColor() {
        return color;
    }

    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        if (color != null) {
            graphics.fill(getX(), getY(), getRight(), getBottom(), color);
        } else {
            graphics.outline(getX(), getY(), getWidth(), getHeight(), 0x88_000000);
        }
    }
}
