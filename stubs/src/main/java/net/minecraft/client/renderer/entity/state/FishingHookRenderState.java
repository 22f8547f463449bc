// Stand-in for Minecraft (the host): what a fishing hook's renderer reads for one frame.
package net.minecraft.client.renderer.entity.state;

public class FishingHookRenderState {
    /** Where the line starts (the owner's hand), relative to the hook. */
    public float lineOriginX;
    public float lineOriginY;
    public float lineOriginZ;
}
