// Stand-in for BlandUI, written from the mod's calls: the entries of an EntryListConfig, a row
// each (its id to edit, then pick when there is a callback, edit, clone and delete), and an add
// button.
package dev.pelbebex.blandui.screen;

import dev.pelbebex.blandui.BlandUI;
import dev.pelbebex.blandui.config.EntryListConfig;
import dev.pelbebex.blandui.panel.BlandPanel;
import dev.pelbebex.blandui.widget.BlandButton;
import dev.pelbebex.blandui.widget.BlandEditBox;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BlandEntryScreen<T> extends BlandScreen {
    public BlandEntryScreen(EntryListConfig<T> config) {
        this(null, config, null);
    }

    public BlandEntryScreen(EntryListConfig<T> config, Consumer<T> onPick) {
        this(null, config, onPick);
    }

    public BlandEntryScreen(Screen parent, EntryListConfig<T> config) {
        this(parent, config, null);
    }

    public BlandEntryScreen(Screen parent, EntryListConfig<T> config, Consumer<T> onPick) {
        super(parent, screen -> screen.addRootPanel(BlandPanel.simple().layoutWidgets(panel -> {
            for (T entry : config.entries) {
                panel.addDown(new BlandEditBox(BlandUI.calcWidth(10), config.extractId(entry), id -> config.setId(entry, id)));
                if (onPick != null) {
                    panel.appendRight(button("Pick", button -> onPick.accept(entry)));
                }
                panel.appendRight(button("Edit", button ->
                        screen.openScreen(config.getConfigScreenFactory().create(screen, entry))));
                panel.appendRight(button("Clone", button -> {
                    String id = config.extractId(entry) + " copy";
                    while (config.get(id).isPresent()) {
                        id += " copy";
                    }
                    config.entries.add(config.clone(entry, id));
                    panel.rebuildPanel();
                }));
                panel.appendRight(button("Delete", button -> {
                    config.entries.remove(entry);
                    panel.rebuildPanel();
                }));
            }
            panel.addDown(button("Add", button -> {
                config.entries.add(config.generate());
                panel.rebuildPanel();
            }));
        })));
    }

    private static BlandButton button(String message, Consumer<BlandButton> action) {
        return BlandButton.create().withMsg(Component.literal(message)).withWidth(BlandUI.calcWidth(3)).withLeftClick(action);
    }
}
