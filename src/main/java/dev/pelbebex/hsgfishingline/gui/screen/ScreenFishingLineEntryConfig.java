/*
 * Editor screen for a single fishing line entry, shown as a grid where each row is a frame and
 * each column is one node's color. Clicks on grid cells write straight into the frames' node
 * arrays. The sticky column adds, moves and deletes frames and edits their delays, and those
 * structural changes call rebuildWidgets so every panel is laid out again from the entry. A single
 * pencil color is shared by the picker, the palette and the grid, and left-click painting uses it.
 * initLayout places the main panel first and then chains each other panel off one already placed.
 */
package dev.pelbebex.hsgfishingline.gui.screen;

import dev.pelbebex.blandui.BlandUI;
import dev.pelbebex.blandui.panel.BlandColorPanel;
import dev.pelbebex.blandui.panel.BlandPanel;
import dev.pelbebex.blandui.panel.BlandScrollPanel;
import dev.pelbebex.blandui.panel.RelativePos;
import dev.pelbebex.blandui.panel.ScreenPos;
import dev.pelbebex.blandui.screen.BlandScreen;
import dev.pelbebex.blandui.widget.BlandButton;
import dev.pelbebex.blandui.widget.BlandEditBox;
import dev.pelbebex.blandui.widget.BlandLabel;
import dev.pelbebex.blandui.widget.BlandSlider;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;
import dev.pelbebex.hsgfishingline.gui.widget.ColorButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class ScreenFishingLineEntryConfig extends BlandScreen {
    /**
     * The entry being edited; every control writes into it directly, with no copy or apply step.
     */
    private final FishingLineEntry entry;

    public ScreenFishingLineEntryConfig(@Nullable Screen parent, FishingLineEntry entry) {
        super(parent);
        this.entry = entry;
    }

    /**
     * Static, so collected colors are shared by every instance of this screen for as long as the
     * class is loaded; duplicates never enter, since the grid only adds a color that is not
     * already present.
     */
    private static final List<Integer> palette = new ArrayList<>();

    /**
     * Current painting color, read and written by the color picker, set by palette left-clicks and
     * by middle-click picking on the grid.
     */
    private int pencilColor = 0xff00ff_ff;

    private static final int MIN_ROW_COUNT = 7;

    /**
     * Only sets the scrollable height of the main panel; the grid's actual rows come from
     * entry.frames.
     */
    private int rowCount = MIN_ROW_COUNT;

    /**
     * One column per node, like the header labels.
     */
    private final BlandScrollPanel panelMain = BlandPanel.scroll(BlandUI.calcWidth(FishingLineFrame.NODE_COUNT), BlandUI.calcHeight(rowCount));
    private final BlandScrollPanel panelPalette = BlandPanel.scroll(BlandUI.calcWidth(2), BlandUI.calcHeight(5));
    private final BlandPanel panelClearPalette = BlandPanel.simple();
    private final BlandColorPanel panelColorPicker = BlandColorPanel.color(() -> pencilColor, color -> pencilColor = color);
    private final BlandPanel panelRowCount = BlandPanel.simple();

    @Override
    public void initLayout() {
        // Create the backing panel for the screen
        addRootPanel(panelMain);
        panelMain.setPosition(ScreenPos.BOTTOM_CENTER);
        // Raises the main panel by six rows' height, leaving room below it where the color picker
        // hangs.
        panelMain.setTweakY(-BlandUI.calcHeight(6));

        // Color Picker
        panelColorPicker.setPosition(panelMain, RelativePos.BOTTOM_LEFT);
        // The picker edits color only; transparency of the whole line is set by the Line Alpha
        // slider in the corner panel.
        panelColorPicker.setAllowAlpha(false);
        panelColorPicker.setPanelWidth(BlandUI.calcWidth(22));
        panelColorPicker.setPanelGap(2);
        panelColorPicker.getOutline().setTop(false);

        // Color Palette
        panelPalette.setPosition(panelColorPicker, RelativePos.RIGHT_TOP);
        panelPalette.setPanelGap(2);
        panelPalette.getOutline().setLeft(false);
        panelPalette.getOutline().setTop(false);

        // Clear Palette
        panelClearPalette.setPosition(panelPalette, RelativePos.RIGHT_BOTTOM);
        panelClearPalette.setPanelGap(2);
        panelClearPalette.getOutline().setLeft(false);

        // Grid Height Control
        panelRowCount.setPosition(panelMain, RelativePos.RIGHT_BOTTOM);
        panelRowCount.setPanelGap(2);
        panelRowCount.getOutline().setLeft(false);
        panelRowCount.layoutWidgets(p -> {
            p.addWidget(BlandButton.create()
                    .withMsg(Component.literal("+"))
                    .withWidth(12)
                    .withLeftClick(button -> {
                        // Grows the scroll area by one row and rebuilds so the new height takes
                        // effect.
                        rowCount++;
                        panelMain.setScrollHeight(BlandUI.calcHeight(rowCount));
                        rebuildWidgets();
                    })
            );
            p.addWidget(BlandButton.create()
                    .withMsg(Component.literal("-"))
                    .withWidth(12)
                    .withLeftClick(button -> {
                        // Never shrinks below MIN_ROW_COUNT; at 7 rows the click does nothing.
                        if (rowCount > MIN_ROW_COUNT) {
                            rowCount--;
                            panelMain.setScrollHeight(BlandUI.calcHeight(rowCount));
                            rebuildWidgets();
                        }
                    })
            );
        });

        // Label column
        panelMain.getStickyHeader().layoutWidgets(this::addStickyHeaderWidgets);
        panelMain.getStickyColumn().layoutWidgets(this::addStickyColumnWidgets);
        // The corner slider writes straight into entry.alpha as it moves.
        panelMain.getCornerPanel().layoutWidgets(p -> p.addWidget(new BlandSlider.Double(
                BlandUI.calcWidth(6), Component.literal("Line Alpha"), entry.alpha, mappedValue -> entry.alpha = mappedValue
        )));

        // Main grid
        panelMain.layoutWidgets(this::addMainWidgets);

        // Palette static colors
        panelPalette.layoutWidgets(p -> {
            // Shows at least 10 slots, two per row: with 3 colors, 10 buttons are made and slots 3
            // to 9 are empty; with 11 colors, 11 buttons are made and the last row holds one.
            for (int i = 0; i < Math.max(10, palette.size()); i++) {
                BlandButton btnI = ColorButton.create(i < palette.size() ? palette.get(i) : null)
                        .withWidth(12)
                        .withLeftClick(button -> {
                            Integer color = ((ColorButton) button).getColor();
                            if (color == null) return; // Check for unset squares
                            pencilColor = color;

                            rebuildWidgets();
                        })
                        .withRightClick(button -> {
                            Integer color = ((ColorButton) button).getColor();
                            if (color == null) return; // Check for unset squares
                            // color is an Integer, so this calls remove(Object) and deletes by
                            // value rather than by index.
                            palette.remove(color);

                            rebuildWidgets();
                        });
                // Even slots start a new row and odd slots sit to their right.
                if (i % 2 == 0) p.addDown(btnI);
                else p.appendRight(btnI);
            }
        });

        // Clear Palette Button
        panelClearPalette.layoutWidgets(p -> {
            BlandButton btnClearPalette = BlandButton.create()
                    .withWidth(12)
                    .withMsg(Component.literal("🗑"))
                    .withLeftClick(button -> {
                        // Empties the static palette for all instances of this screen.
                        palette.clear();

                        rebuildWidgets();
                    });
            p.addWidget(btnClearPalette);
        });
    }

    /**
     * Builds one row per frame and one cell per node. Each cell's handlers capture that frame's
     * nodes array and the index, so painting edits the entry in place and recolors only that
     * button instead of rebuilding.
     */
    private void addMainWidgets(BlandPanel p) {
        for (int i = 0; i < entry.frames.size(); i++) {
            Integer[] nodes = entry.frames.get(i).nodes;

            for (int j = 0; j < nodes.length; j++) {
                final int nodeIndex = j;

                // Used for both a left click and entering a cell with the left button held, so a
                // drag paints every cell it passes.
                Consumer<BlandButton> left = button -> {
                    nodes[nodeIndex] = pencilColor;
                    ((ColorButton) button).setColor(pencilColor);
                };

                // The same for the right button, clearing the node to null, which is drawn as an
                // empty outline.
                Consumer<BlandButton> right = button -> {
                    nodes[nodeIndex] = null;
                    ((ColorButton) button).setColor(null);
                };

                // Grid
                BlandButton btnIJ = ColorButton.create(nodes[j])
                        .withWidth(12)
                        .withLeftClick(left::accept)
                        .withLeftMouseEnter(left::accept)
                        .withRightClick(right::accept)
                        .withRightMouseEnter(right::accept)
                        .withMiddleClick(button -> {
                            // Middle click picks the cell's color: empty cells are ignored;
                            // otherwise the pencil takes the color, the palette gains it once, and
                            // the picker is rebuilt to show it.
                            if (nodes[nodeIndex] == null) return;
                            pencilColor = nodes[nodeIndex];

                            if (!palette.contains(nodes[nodeIndex])) {
                                palette.add(nodes[nodeIndex]);
                                panelPalette.rebuildPanel();
                                panelClearPalette.rebuildPanel();
                            }

                            panelColorPicker.rebuildPanel();
                        });
                // The first node of each frame starts a new row.
                if (j == 0) p.addDown(btnIJ);
                else p.appendRight(btnIJ);
            }
        }
    }

    /**
     * One label per node column, empty except for the hook icon over column 0 and the rod icon
     * over column 17.
     */
    private void addStickyHeaderWidgets(BlandPanel p) {
        // Labels
        for (int i = 0; i < FishingLineFrame.NODE_COUNT; i++) {
            Component c;
            if (i == 0) c = Component.literal("🪝");
            else if (i == 17) c = Component.literal("🎣");
            else c = Component.empty();
            BlandLabel labelTopI = new BlandLabel(12, c);
            p.addRight(labelTopI);
        }
    }

    /**
     * Builds the controls to the left of each frame row, in the same frame order as addMainWidgets
     * so each control lines up with its frame.
     */
    private void addStickyColumnWidgets(BlandPanel p) {
        // Buttons to edit FishingLineFrames
        for (int i = 0; i < entry.frames.size(); i++) {
            final int frameIndex = i;
            FishingLineFrame frame = entry.frames.get(frameIndex);

            BlandLabel label = new BlandLabel(BlandUI.calcWidth(3), Component.literal(String.valueOf(frame.delayMillis))
                    .withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.STRIKETHROUGH));
            label.setAlignment(TextAlignment.LEFT);

            // With a single frame only a wide add button appears, so that frame cannot be moved or
            // deleted and the entry keeps at least one frame.
            if (entry.frames.size() == 1) {
                BlandButton btnAdd = BlandButton.create()
                        .withMsg(Component.literal("+"))
                        .withWidth(BlandUI.calcWidth(3))
                        .withLeftClick(button -> {
                            entry.frames.add(new FishingLineFrame());
                            rebuildWidgets();
                        });
                p.addDown(btnAdd);
                p.appendRight(label);
                continue;
            }

            // Inserts a new frame directly below this one, e.g. clicking on row 2 of 4 puts the
            // new frame at row 3.
            BlandButton btnAdd = BlandButton.create()
                    .withMsg(Component.literal("+"))
                    .withWidth(12)
                    .withLeftClick(button -> {
                        entry.frames.add(frameIndex + 1, new FishingLineFrame());
                        rebuildWidgets();
                    });
            p.addDown(btnAdd);

            BlandButton btnUp = BlandButton.create()
                    .withMsg(Component.literal("↑"))
                    .withWidth(12)
                    .withLeftClick(button -> {
                        // Swaps this frame with the one above; on the top row nothing happens.
                        if (frameIndex > 0) {
                            FishingLineFrame temp = entry.frames.get(frameIndex - 1);
                            entry.frames.set(frameIndex - 1, entry.frames.get(frameIndex));
                            entry.frames.set(frameIndex, temp);
                            rebuildWidgets();
                        }
                    });
            p.appendRight(btnUp);

            // A left click only shows a hint tooltip; a right double click removes this frame and
            // rebuilds.
            BlandButton btnDelete = BlandButton.create()
                    .withWidth(12)
                    .withMsg(Component.literal("🗑"))
                    .withLeftClick(button -> button.setTooltip(Tooltip.create(Component.literal("Double Right Click to Delete"))))
                    .withRightDoubleClick(button -> {
                        entry.frames.remove(frameIndex);
                        rebuildWidgets();
                    });
            p.appendRight(btnDelete);

            // The first row uses a label
            if (frameIndex == 0) {
                // The first frame's delay is shown as a read-only label rather than an edit box.
                p.appendRight(label);
                continue;
            }

            p.appendRight(new BlandEditBox(BlandUI.calcWidth(3), String.valueOf(frame.delayMillis), s -> {
                try {
                    // Each edit that parses replaces the delay, e.g. typing 250 stores 250; text
                    // such as 25a throws and the previous delay stays.
                    frame.delayMillis = Integer.parseInt(s);
                } catch (NumberFormatException ignored) {
                }
            }));
        }
    }
}
