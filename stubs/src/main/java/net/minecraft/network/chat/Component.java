// Stand-in for Minecraft (the host): a piece of text with its styles.
package net.minecraft.network.chat;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public record Component(String text, List<ChatFormatting> style) {
    public static Component literal(String text) {
        return new Component(text, List.of());
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting format) {
        return new Component(text, Stream.concat(style.stream(), Stream.of(format)).toList());
    }

    public String getString() {
        return text;
    }
}
