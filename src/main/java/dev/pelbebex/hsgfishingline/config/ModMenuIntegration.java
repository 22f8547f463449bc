/*
 * Supplies the mod menu config screen, a fixed-width panel with two switches and three buttons
 * that edit the shared fishing line config in place. The switches write straight into the live
 * fields. The two select buttons open the entry list and store the picked entry's ID as the own or
 * other choice. The last button opens the same list without a pick callback.
 */
package dev.pelbebex.hsgfishingline.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.pelbebex.blandui.panel.BlandPanel;
import dev.pelbebex.blandui.screen.BlandEntryScreen;
import dev.pelbebex.blandui.screen.BlandScreen;
import dev.pelbebex.blandui.widget.BlandButton;
import dev.pelbebex.blandui.widget.BlandSwitch;

import net.minecraft.network.chat.Component;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new BlandScreen(parent, scn -> scn.addRootPanel(BlandPanel
                .fixedWidth(100)
                .layoutWidgets(p -> {
                    // Read when the panel lays out its widgets, so every lambda below writes into
                    // this same config object.
                    var config = ModConfig.getInstance().cfgFishingLine;

                    p.addWidget(new BlandSwitch(
                            config.modOwn,
                            b -> config.modOwn = b,
                            "Mod Own"));
                    p.addWidget(new BlandSwitch(
                            config.modOther,
                            b -> config.modOther = b,
                            "Mod Other"));

                    p.addWidget(BlandButton
                            .create()
                            .withMsg(Component.literal("Select Own"))
                            .withLeftClick(b -> scn.openScreen(new BlandEntryScreen<>(
                                    scn,
                                    config.entries,
                                    selected -> {
                                        // Only the ID is stored; the entry is looked up again by
                                        // this ID when a line is rendered.
                                        config.own = selected.id;
                                        // Reopens this settings screen as soon as an entry is
                                        // picked.
                                        scn.openScreen(scn);
                                    }
                            )))
                    );
                    p.addWidget(BlandButton
                            .create()
                            .withMsg(Component.literal("Select Other"))
                            .withLeftClick(b -> scn.openScreen(new BlandEntryScreen<>(
                                    scn,
                                    config.entries,
                                    selected -> {
                                        config.other = selected.id;
                                        scn.openScreen(scn);
                                    }
                            )))
                    );

                    // Opened with no selection callback, unlike the two list screens above.
                    p.addWidget(BlandButton
                            .create()
                            .withMsg(Component.literal("Config Entries"))
                            .withLeftClick(b -> scn.openScreen(new BlandEntryScreen<>(scn, config.entries)))
                    );
                })
        ));
    }
}
