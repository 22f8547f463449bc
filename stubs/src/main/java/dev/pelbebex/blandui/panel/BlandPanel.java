// Stand-in for BlandUI, written from the mod's calls: a panel lays its widgets out in rows, and
// places itself on the screen or beside the panel it is anchored to, which then shows it too.
package dev.pelbebex.blandui.panel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class BlandPanel {
    protected final List<List<AbstractWidget>> rows = new ArrayList<>();
    private final List<BlandPanel> attached = new ArrayList<>();
    private final Outline outline = new Outline();
    private Consumer<BlandPanel> layout = panel -> {
    };
    /** Negative: as wide as its widest row. */
    private int fixedWidth = -1;
    private ScreenPos screenPos;
    private BlandPanel anchor;
    private RelativePos relativePos;
    private int tweakY;
    private int gap;
    private Screen screen;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public static BlandPanel simple() {
        return new BlandPanel();
    }

    public static BlandPanel fixedWidth(int width) {
        BlandPanel panel = new BlandPanel();
        panel.fixedWidth = width;
        return panel;
    }

    public static BlandScrollPanel scroll(int width, int height) {
        return new BlandScrollPanel(width, height);
    }

    public BlandPanel layoutWidgets(Consumer<BlandPanel> layout) {
        this.layout = layout;
        return this;
    }

    public void addWidget(AbstractWidget widget) {
        addDown(widget);
    }

    public void addDown(AbstractWidget widget) {
        rows.add(new ArrayList<>());
        appendRight(widget);
    }

    public void addRight(AbstractWidget widget) {
        appendRight(widget);
    }

    public void appendRight(AbstractWidget widget) {
        if (rows.isEmpty()) {
            rows.add(new ArrayList<>());
        }
        if (fixedWidth >= 0) {
            widget.setWidth(fixedWidth);
        }
        rows.getLast().add(widget);
    }

    public void setPosition(ScreenPos screenPos) {
        this.screenPos = screenPos;
    }

    public void setPosition(BlandPanel anchor, RelativePos relativePos) {
        this.anchor = anchor;
        this.relativePos = relativePos;
        if (!anchor.attached.contains(this)) {
            anchor.attached.add(this);
        }
    }

    public void setTweakY(int tweakY) {
        this.tweakY = tweakY;
    }

    public void setPanelGap(int gap) {
        this.gap = gap;
    }

    public void setPanelWidth(int width) {
        fixedWidth = width;
    }

    public Outline getOutline() {
        return outline;
    }

    /** Runs the action on this panel, then on the panels anchored to it. */
    public void forTree(Consumer<BlandPanel> action) {
        action.accept(this);
        attached.forEach(panel -> panel.forTree(action));
    }

    /** Lays the widgets out anew and adds them to the screen. */
    public void build(Screen screen) {
        this.screen = screen;
        fill();
        if (anchor == null) {
            x = (screen.width - width) / 2;
            y = screenPos == ScreenPos.BOTTOM_CENTER ? screen.height - height : (screen.height - height) / 2;
        } else {
            x = relativePos == RelativePos.BOTTOM_LEFT ? anchor.x : anchor.x + anchor.width + gap;
            y = switch (relativePos) {
                case BOTTOM_LEFT -> anchor.y + anchor.height + gap;
                case RIGHT_TOP -> anchor.y;
                case RIGHT_BOTTOM -> anchor.y + anchor.height - height;
            };
        }
        y += tweakY;
        place(x, y);
        widgets().forEach(screen::addRenderableWidget);
    }

    public void rebuildPanel() {
        widgets().forEach(screen::removeWidget);
        build(screen);
    }

    /** Runs the layout and takes the size of what it added. */
    protected void fill() {
        rows.clear();
        layout.accept(this);
        width = fixedWidth >= 0 ? fixedWidth
                : rows.stream().mapToInt(row -> row.stream().mapToInt(AbstractWidget::getWidth).sum()).max().orElse(0);
        height = rows.stream().mapToInt(BlandPanel::rowHeight).sum();
    }

    /** Sets the rows' widgets in place from left, top down. */
    protected void place(int left, int top) {
        for (List<AbstractWidget> row : rows) {
            int rowX = left;
            for (AbstractWidget widget : row) {
                widget.setPosition(rowX, top);
                rowX += widget.getWidth();
            }
            top += rowHeight(row);
        }
    }

    private static int rowHeight(List<AbstractWidget> row) {
        return row.stream().mapToInt(AbstractWidget::getHeight).max().orElse(0);
    }

    protected Stream<AbstractWidget> widgets() {
        return rows.stream().flatMap(List::stream);
    }

    public void mouseScrolled(double mouseX, double mouseY, double amount) {
    }

    public void extractOutline(GuiGraphicsExtractor graphics) {
        int color = 0xFFA0A0A0;
        if (outline.top) {
            graphics.fill(x - 1, y - 1, x + width + 1, y, color);
        }
        if (outline.left) {
            graphics.fill(x - 1, y - 1, x, y + height + 1, color);
        }
        graphics.fill(x - 1, y + height, x + width + 1, y + height + 1, color);
        graphics.fill(x + width, y - 1, x + width + 1, y + height + 1, color);
    }

    /** Which edges of the panel's border are drawn; the bottom and right always are. */
    public static class Outline {
        private boolean top = true;
        private boolean left = true;

        public void setTop(boolean top) {
            this.top = top;
        }

        public void setLeft(boolean left) {
            this.left = left;
        }
    }
}
