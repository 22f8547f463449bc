/*
 * Static helpers that find widgets on Minecraft's current screen by their shown text or by type,
 * and that send mouse and keyboard input to that screen. Each helper reads the current screen
 * anew, so after a click that opens another screen, the next call acts on the new one.
 */
package dev.pelbebex.hsgfishingline;

import dev.pelbebex.hsgfishingline.gui.widget.ColorButton;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Plays the stand-in game's current screen as a player would: clicks at widgets and typing. */
final class Gui {
    static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    static List<AbstractWidget> widgets(String message) {
        // The whole message must match exactly. The list keeps children() order, so indexes follow
        // that order.
        return screen().children().stream().filter(widget -> widget.getMessage().getString().equals(message)).toList();
    }

    static AbstractWidget widget(String message) {
        // Throws when no widget carries the text, because getFirst on an empty list throws.
        return widgets(message).getFirst();
    }

    /** The node cells of the entry editor's grid come first, then the palette's. */
    static List<ColorButton> colorButtons() {
        return screen().children().stream().filter(ColorButton.class::isInstance).map(ColorButton.class::cast).toList();
    }

    static void click(String message) {
        click(widget(message), 0);
    }

    static void click(AbstractWidget widget, int button) {
        // Aims at the widget's centre. Buttons 0, 1 and 2 are the left, right and middle mouse
        // buttons.
        screen().mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, button);
    }

    static void drag(AbstractWidget widget, int button) {
        screen().mouseDragged(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, button);
    }

    static void type(String text) {
        // Each character is sent on its own, so "\b" passes through charTyped like any other
        // character.
        text.chars().forEach(character -> screen().charTyped((char) character));
    }
}
