// Stand-in for Minecraft (the host): the text styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, STRIKETHROUGH
}
