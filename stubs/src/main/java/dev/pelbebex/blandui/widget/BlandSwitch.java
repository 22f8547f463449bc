// Stand-in for BlandUI, written from the mod's calls: an on/off switch that hands each toggle on.
package dev.pelbebex.blandui.widget;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class BlandSwitch extends BlandButton {
    private boolean value;

    public BlandSwitch(boolean value, Consumer<Boolean> onToggle, String label) {
        this(value, onToggle, Component.literal(label));
    }

    public BlandSwitch(boolean value, Consumer<Boolean> onToggle, Component label) {
        this.value = value;
        withWidth(100);
        withMsg(message(label));
        withLeftClick(button -> {
            this.value = !this.value;
            onToggle.accept(this.value);
            withMsg(message(label));
        });
    }

    private Component message(Component label) {
        return Component.literal(label.getString() + ": " + (value ? "ON" : "OFF"));
    }
}
