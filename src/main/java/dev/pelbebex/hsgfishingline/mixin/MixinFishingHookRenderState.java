package dev.pelbebex.hsgfishingline.mixin;

import dev.pelbebex.hsgfishingline.feature.FishingHookOwner;
import dev.pelbebex.hsgfishingline.util.IMixinFishingHookRenderState;

import net.minecraft.client.renderer.entity.state.FishingHookRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(FishingHookRenderState.class)
public abstract class MixinFishingHookRenderState implements IMixinFishingHookRenderState {
    /**
     * This field is added to every render state. Its initializer sets it to UNKNOWN, so the
     * getter returns UNKNOWN until an owner is set.
     */
    @Unique
    private FishingHookOwner hsgfishingline$FishingHookOwner = FishingHookOwner.UNKNOWN;

    @Override
    @Unique
    public void hsgfishingline$setFishingHookOwner(FishingHookOwner fishingHookOwner) {
        hsgfishingline$FishingHookOwner = fishingHookOwner;
    }

    @Override
    @Unique
    public FishingHookOwner hsgfishingline$getFishingHookOwner() {
        return hsgfishingline$FishingHookOwner;
    }
}
