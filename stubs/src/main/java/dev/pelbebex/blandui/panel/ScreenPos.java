// Stand-in for BlandUI, written from the mod's calls: where a root panel sits on the screen
// (centred when none is set).
package dev.pelbebex.blandui.panel;

public enum ScreenPos {
    BOTTOM_CENTER
}
