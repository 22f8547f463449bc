// Stand-in for BlandUI, written from the mod's calls: which side of its anchor a panel sits on.
package dev.pelbebex.blandui.panel;

public enum RelativePos {
    BOTTOM_LEFT, RIGHT_TOP, RIGHT_BOTTOM
}
