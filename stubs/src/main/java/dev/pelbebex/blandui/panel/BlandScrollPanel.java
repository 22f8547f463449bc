// Stand-in for BlandUI, written from the mod's calls: a viewport over its rows, scrolled by the
// wheel, with a sticky header above, a sticky column to the left and a corner panel between them.
package dev.pelbebex.blandui.panel;

import dev.pelbebex.blandui.BlandUI;

import java.util.stream.Stream;

import net.minecraft.client.gui.components.AbstractWidget;

public class BlandScrollPanel extends BlandPanel {
    private final BlandPanel stickyHeader = simple();
    private final BlandPanel stickyColumn = simple();
    private final BlandPanel cornerPanel = simple();
    private final int scrollWidth;
    private int scrollHeight;
    private int scrollY;
    private int contentHeight;

    BlandScrollPanel(int scrollWidth, int scrollHeight) {
        this.scrollWidth = scrollWidth;
        this.scrollHeight = scrollHeight;
    }

    public BlandPanel getStickyHeader() {
        return stickyHeader;
    }

    public BlandPanel getStickyColumn() {
        return stickyColumn;
    }

    public BlandPanel getCornerPanel() {
        return cornerPanel;
    }

    public void setScrollHeight(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    @Override
    protected void fill() {
        stickyHeader.fill();
        stickyColumn.fill();
        cornerPanel.fill();
        super.fill();
        contentHeight = height;
        width = left() + scrollWidth;
        height = top() + scrollHeight;
    }

    private int left() {
        return Math.max(cornerPanel.width, stickyColumn.width);
    }

    private int top() {
        return Math.max(cornerPanel.height, stickyHeader.height);
    }

    /** Rows scrolled out of the viewport are hidden. */
    @Override
    protected void place(int left, int top) {
        scrollY = Math.clamp(scrollY, 0, Math.max(0, contentHeight - scrollHeight));
        int viewTop = top + top();
        cornerPanel.place(left, top);
        stickyHeader.place(left + left(), top);
        stickyColumn.place(left, viewTop - scrollY);
        super.place(left + left(), viewTop - scrollY);
        Stream.concat(stickyColumn.widgets(), super.widgets()).forEach(widget ->
                widget.visible = widget.getY() >= viewTop && widget.getBottom() <= viewTop + scrollHeight);
    }

    @Override
    protected Stream<AbstractWidget> widgets() {
        return Stream.of(cornerPanel.widgets(), stickyHeader.widgets(), stickyColumn.widgets(), super.widgets())
                .flatMap(widgets -> widgets);
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            scrollY -= (int) (amount * BlandUI.CELL);
            place(x, y);
        }
    }
}
