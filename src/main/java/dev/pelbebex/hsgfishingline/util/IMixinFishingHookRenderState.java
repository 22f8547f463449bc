/*
 * Lets an implementing object store a FishingHookOwner and return it through a prefixed setter and
 * getter pair.
 */
package dev.pelbebex.hsgfishingline.util;

import dev.pelbebex.hsgfishingline.feature.FishingHookOwner;

public interface IMixinFishingHookRenderState {
    void hsgfishingline$setFishingHookOwner(FishingHookOwner owner);
    FishingHookOwner hsgfishingline$getFishingHookOwner();
}
