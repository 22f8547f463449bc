// Stand-in for BlandUI, written from the mod's calls: builds the config screen of one entry.
package dev.pelbebex.blandui.config;

import net.minecraft.client.gui.screens.Screen;

public interface EntryConfigScreenFactory<S extends Screen, T> {
    S create(Screen parent, T entry);
}
