/*
 * Builds the fishing-line settings screen on the shared ModConfig instance. Three switches write
 * the enable, own and other flags straight into that config object. Three buttons each open an
 * entry list over the config's entries, with this screen set as parent. Two of them pass a
 * callback that stores the received entry's id as own or other. The third passes no callback.
 */
package dev.pelbebex.hsgfishingline.gui.screen;

import dev.pelbebex.blandui.panel.BlandPanel;
import dev.pelbebex.blandui.screen.BlandEntryScreen;
import dev.pelbebex.blandui.screen.BlandScreen;
import dev.pelbebex.blandui.widget.BlandButton;
import dev.pelbebex.blandui.widget.BlandSwitch;
import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.ModConfig;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class ScreenFishingLineConfig extends BlandScreen {

    public ScreenFishingLineConfig(@Nullable Screen parent) {
        super(parent);
    }

    @Override
    public void initLayout() {
        addRootPanel(BlandPanel.simple().layoutWidgets(panel -> {
            final int widgetWidth = 100;
            // The config is read once when the layout is built. The switches start from its
            // current values and their lambdas change the same object; no save call is made here.
            CfgFishingLine config = ModConfig.getInstance().cfgFishingLine;

            panel.addWidget(new BlandSwitch(config.en, toggled -> config.en = toggled, Component.literal("Enable Mod")));
            panel.addWidget(new BlandSwitch(config.modOwn, toggled -> config.modOwn = toggled,
                    Component.literal("Mod Own")));
            panel.addWidget(new BlandSwitch(config.modOther, toggled -> config.modOther = toggled,
                    Component.literal("Mod Other")));

            panel.addWidget(
                    BlandButton.Builder.create()
                            .msg(Component.literal("Select Own"))
                            .width(widgetWidth)
                            .leftClick(button -> {
                                BlandEntryScreen<FishingLineEntry> screen = new BlandEntryScreen<>(config.entries,
                                        entry -> config.own = entry.id);
                                // The entry screen is linked back to this screen before it is
                                // shown.
                                screen.setParent(this);
                                minecraft.setScreen(screen);
                            })
                            .build());

            panel.addWidget(
                    BlandButton.Builder.create()
                            .msg(Component.literal("Select Other"))
                            .width(widgetWidth)
                            .leftClick(button -> {
                                BlandEntryScreen<FishingLineEntry> screen = new BlandEntryScreen<>(config.entries,
                                        entry -> config.other = entry.id);
                                screen.setParent(this);
                                minecraft.setScreen(screen);
                            })
                            .build());

            panel.addWidget(
                    BlandButton.Builder.create()
                            .msg(Component.literal("Config Entries"))
                            .width(widgetWidth)
                            .leftClick(button -> {
                                // Without a callback, choosing an entry here leaves own and other
                                // unchanged.
                                BlandEntryScreen<FishingLineEntry> screen = new BlandEntryScreen<>(
                                        config.entries);
                                screen.setParent(this);
                                minecraft.setScreen(screen);
                            })
                            .build());

        }));
    }
}
