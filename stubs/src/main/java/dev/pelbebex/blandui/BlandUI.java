// Stand-in for BlandUI, the maker's UI library, written from the mod's calls: sizes on its grid
// of 12 px squares.
package dev.pelbebex.blandui;

public class BlandUI {
    public static final int CELL = 12;

    public static int calcWidth(int cells) {
        return cells * CELL;
    }

    public static int calcHeight(int cells) {
        return cells * CELL;
    }
}
