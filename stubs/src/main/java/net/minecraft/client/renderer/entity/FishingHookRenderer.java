// Stand-in for Minecraft (the host): the fishing hook's renderer, drawing the plain black line.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

public class FishingHookRenderer {
    private static final int SEGMENTS = 16;

    public void extractRenderState(FishingHook hook, FishingHookRenderState state, float partialTick) {
        // The origin is the owner's position minus the hook's, with partialTick ignored, while the
        // game starts the line at the owner's hand.
        Player owner = hook.getPlayerOwner();
        if (owner != null) {
            state.lineOriginX = (float) (owner.x - hook.x);
            state.lineOriginY = (float) (owner.y - hook.y);
            state.lineOriginZ = (float) (owner.z - hook.z);
        }
    }

    public void submit(FishingHookRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        float xa = state.lineOriginX;
        float ya = state.lineOriginY;
        float za = state.lineOriginZ;
        float width = 2.5F;
        collector.submitCustomGeometry(poseStack, (pose, buffer) -> {
            for (int i = 0; i < SEGMENTS; i++) {
                stringVertex(xa, ya, za, buffer, pose, (float) i / SEGMENTS, width);
                stringVertex(xa, ya, za, buffer, pose, (float) (i + 1) / SEGMENTS, width);
            }
        });
    }

    private static void stringVertex(float xa, float ya, float za, VertexConsumer buffer, PoseStack.Pose pose,
                                     float a, float width) {
        buffer.addVertex(pose, xa * a, ya * (a * a + a) * 0.5F + 0.25F, za * a)
                .setColor(0xFF000000)
                .setNormal(pose, 0, 1, 0)
                .setLineWidth(width);
    }
}
