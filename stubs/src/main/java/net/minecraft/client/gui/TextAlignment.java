// Stand-in for Minecraft (the host): where a line of text sits in its box.
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT, CENTER
}
