// Stand-in for Minecraft (the host): a screen's widgets, and input routed to the widget under the
// pointer (typing to the one clicked last).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class Screen {
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {
    }

    protected void rebuildWidgets() {
        widgets.clear();
        focused = null;
        init();
    }

    public <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void removeWidget(AbstractWidget widget) {
        widgets.remove(widget);
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    private AbstractWidget widgetAt(double mouseX, double mouseY) {
        return widgets.stream().filter(widget -> widget.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        focused = widgetAt(mouseX, mouseY);
        if (focused != null) {
            focused.mouseClicked(mouseX, mouseY, button);
        }
    }

    /**
     * Drags go to whichever widget is under the pointer at each move, while the game sends them to
     * the focused widget.
     */
    public void mouseDragged(double mouseX, double mouseY, int button) {
        AbstractWidget widget = widgetAt(mouseX, mouseY);
        if (widget != null) {
            widget.mouseDragged(mouseX, mouseY, button);
        }
    }

    /**
     * Scrolling is dropped, while the game passes it to the child under the pointer.
     */
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
    }

    public void charTyped(char character) {
        if (focused != null) {
            focused.charTyped(character);
        }
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
