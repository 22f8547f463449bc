// Stand-in for Minecraft (the host): packed ARGB colours.
package net.minecraft.util;

public class ARGB {
    /** The colour with its alpha byte replaced by alpha (0 to 1). */
    public static int color(float alpha, int color) {
        return (int) (alpha * 255.0F) << 24 | color & 0xFFFFFF;
    }
}
