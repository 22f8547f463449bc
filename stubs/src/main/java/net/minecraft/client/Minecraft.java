// Stand-in for Minecraft (the host): the game window, its current screen and its screenshot.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The screen is always sized 480 by 270 here, while the game passes its window's
            // scaled GUI size.
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Saves the current screen as a PNG. */
    public void screenshot(Path file) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image);
        graphics.fill(0, 0, WIDTH, HEIGHT, 0xFF303030);
        screen.extractRenderState(graphics, -1, -1, 0);
        ImageIO.write(image, "png", file.toFile());
    }

    public void close() {
        screen = null;
    }
}
