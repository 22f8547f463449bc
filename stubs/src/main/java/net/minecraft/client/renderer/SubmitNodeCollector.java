// Stand-in for Minecraft (the host): collects what renderers submit for a frame, then draws it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SubmitNodeCollector {
    private final List<Consumer<VertexConsumer>> submitted = new ArrayList<>();

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    /**
     * No render type is taken here, unlike the game's collector.
     */
    public void submitCustomGeometry(PoseStack poseStack, CustomGeometryRenderer renderer) {
        PoseStack.Pose pose = poseStack.last();
        submitted.add(buffer -> renderer.render(pose, buffer));
    }

    public void draw(VertexConsumer buffer) {
        submitted.forEach(geometry -> geometry.accept(buffer));
    }
}
