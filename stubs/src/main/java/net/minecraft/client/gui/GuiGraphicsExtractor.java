// Stand-in for Minecraft (the host): draws a screen's fills, outlines and text onto an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image) {
        graphics = image.createGraphics();
        // Text uses a 10-point AWT sans-serif font, so its widths differ from those of the game's
        // own font.
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void outline(int x, int y, int width, int height, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    public int textWidth(Component text) {
        return graphics.getFontMetrics().stringWidth(text.getString());
    }

    /** Draws one line of text whose top left corner is x, y. */
    public void text(Component text, int x, int y, int color) {
        graphics.setColor(new Color(text.style().contains(ChatFormatting.GRAY) ? 0xFFAAAAAA : color, true));
        graphics.drawString(text.getString(), x, y + 9);
        if (text.style().contains(ChatFormatting.STRIKETHROUGH)) {
            graphics.drawLine(x, y + 5, x + textWidth(text), y + 5);
        }
    }
}
