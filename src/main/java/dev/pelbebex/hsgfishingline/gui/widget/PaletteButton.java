/*
 * Button that paints itself as a solid swatch of its color, or as a translucent dark outline when
 * the color is null.
 */
package dev.pelbebex.hsgfishingline.gui.widget;

import dev.pelbebex.blandui.widget.BlandButton;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.jspecify.annotations.Nullable;

public class PaletteButton extends BlandButton {
	private final @Nullable Integer color;

	public PaletteButton(@Nullable Integer color) {
		this.color = color;
	}

	public @Nullable Integer getColor() {
		return color;
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (color != null) {
			// The color is used as ARGB, so a value whose top byte is zero fills with nothing
			// visible.
			graphics.fill(getX(), getY(), getRight(), getBottom(), color);
		} else {
			graphics.outline(getX(), getY(), getWidth(), getHeight(), 0x88000000);
		}
	}
}
