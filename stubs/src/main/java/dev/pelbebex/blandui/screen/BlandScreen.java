// Stand-in for BlandUI, written from the mod's calls: a screen made of panels, laid out anew each
// time it is opened or rebuilt; closing it goes back to its parent.
package dev.pelbebex.blandui.screen;

import dev.pelbebex.blandui.panel.BlandPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class BlandScreen extends Screen {
    private final List<BlandPanel> rootPanels = new ArrayList<>();
    private final Consumer<BlandScreen> layout;
    private Screen parent;

    public BlandScreen(Screen parent) {
        this(parent, screen -> {
        });
    }

    public BlandScreen(Screen parent, Consumer<BlandScreen> layout) {
        this.parent = parent;
        this.layout = layout;
    }

    public void initLayout() {
        layout.accept(this);
    }

    @Override
    protected void init() {
        rootPanels.clear();
        initLayout();
        rootPanels.forEach(root -> root.forTree(panel -> panel.build(this)));
    }

    public void addRootPanel(BlandPanel panel) {
        rootPanels.add(panel);
    }

    public void openScreen(Screen screen) {
        minecraft.setScreen(screen);
    }

    public void setParent(Screen parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        rootPanels.forEach(root -> root.forTree(panel -> panel.extractOutline(graphics)));
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        rootPanels.forEach(root -> root.forTree(panel -> panel.mouseScrolled(mouseX, mouseY, amount)));
    }
}
