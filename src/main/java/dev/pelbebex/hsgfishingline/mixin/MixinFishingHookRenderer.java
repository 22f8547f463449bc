/*
 * Hooks the fishing hook renderer in two places so that the line can be drawn by owner. At the
 * tail of extractRenderState, the hook's player owner is handed to FishingLine along with the
 * render state. When submit passes its line geometry to the collector, the renderer argument is
 * swapped for whatever FishingLine returns. The two steps share nothing but the render state, so
 * the owner tag set during extraction must already be in place when submit runs.
 */
package dev.pelbebex.hsgfishingline.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.pelbebex.hsgfishingline.feature.FishingLine;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FishingHookRenderer.class)
public abstract class MixinFishingHookRenderer {
    /**
     * Tags the render state with the hook's owner, which decides the entry the line is drawn with.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void hsgfishingline$extractOwner(FishingHook hook, FishingHookRenderState hookRenderState,
                                             float partialTick, CallbackInfo ci) {
        // getPlayerOwner gives null when the hook has no player owner, and that null is passed on
        // as it is.
        FishingLine.INSTANCE.injectExtractRenderState(hookRenderState, hook.getPlayerOwner());
    }

    /**
     * Swaps the line's renderer for the selected entry's, over the same line shape.
     */
    @ModifyArg(method = "submit", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/SubmitNodeCollector;submitCustomGeometry(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector$CustomGeometryRenderer;)V"))
    private SubmitNodeCollector.CustomGeometryRenderer hsgfishingline$modifyLine(
            SubmitNodeCollector.CustomGeometryRenderer original,
            @Local(argsOnly = true) FishingHookRenderState hookRenderState,
            @Local(ordinal = 0) float xa, @Local(ordinal = 1) float ya, @Local(ordinal = 2) float za,
            @Local(ordinal = 3) float width) {
        // The @Local ordinals take submit's first four float locals by position, and argsOnly
        // takes the render state parameter. If the order of those locals changes in the target
        // method, FishingLine receives different values.
        return FishingLine.INSTANCE.modifyCustomGeometryRenderer(original, hookRenderState, xa, ya, za, width);
    }
}
