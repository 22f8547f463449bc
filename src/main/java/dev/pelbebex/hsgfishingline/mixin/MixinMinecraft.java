/*
 * Injects at the start of the client's close method so the mod configuration is saved on shutdown,
 * before the rest of close runs.
 */
package dev.pelbebex.hsgfishingline.mixin;

import dev.pelbebex.hsgfishingline.config.ModConfig;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MixinMinecraft {
    @Inject(method = "close", at = @At("HEAD"))
    private void hsgfishingline$saveConfig(CallbackInfo ci) {
        ModConfig.save();
    }
}
