// Stand-in for Minecraft (the host): maths helpers.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}
