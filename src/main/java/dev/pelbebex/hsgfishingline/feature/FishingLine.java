/*
 * Replaces the drawing of fishing lines with coloured, animated lines taken from the selected
 * config entry. During render-state extraction, the hook's owner is recorded on the render state.
 * When the line geometry is submitted, that owner and the switches decide whether to keep the
 * original renderer or wrap it. On each draw, the wrapper fills missing nodes in the keyframes
 * around the current time, blends them in HSB space and writes 17 coloured segments along the
 * line's curve.
 */
package dev.pelbebex.hsgfishingline.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.pelbebex.hsgfishingline.config.CfgFishingLine;
import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;
import dev.pelbebex.hsgfishingline.config.ModConfig;
import dev.pelbebex.hsgfishingline.util.IMixinFishingHookRenderState;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.ArrayUtils;

/**
 * <b>鱼线是可配置的</b><br>
 * <br>
 * 鱼线由 18 个颜色节点组成，每帧的颜色随时间在关键帧之间按 HSB 插值，
 * 帧内为 null 的节点由相邻的有效节点插值补全。<br>
 */
public class FishingLine {
    /**
     * 单例
     */
    public static final FishingLine INSTANCE = new FishingLine();


    /**
     * 修改鱼线的渲染器的行为，包装一个修改后的渲染器
     *
     * @param original 本来的渲染器
     * @return 包装后的渲染器
     */
    public SubmitNodeCollector.CustomGeometryRenderer modifyCustomGeometryRenderer(
            SubmitNodeCollector.CustomGeometryRenderer original,
            FishingHookRenderState hookRenderState,
            float xa, float ya, float za, float width
    ) {
        // 不修改就直接返回源作为渲染器
        CfgFishingLine c = ModConfig.getInstance().cfgFishingLine;
        // Mod switched off, or both switches off: skip the owner lookup and the entry search.
        if (!c.en || !c.modOwn && !c.modOther) {
            return original;
        }
        // Reads the value that injectExtractRenderState stored on this same render state; UNKNOWN
        // matches neither branch and keeps the original.
        FishingHookOwner owner = ((IMixinFishingHookRenderState) hookRenderState).hsgfishingline$getFishingHookOwner();
        Optional<FishingLineEntry> selectedEntry;

        if (owner == FishingHookOwner.OWN && c.modOwn) {
            selectedEntry = c.entries.get(c.own);
            if (selectedEntry.isPresent()) {
                // The entry is fixed here, but its colours are recomputed inside render on every
                // draw, so the animation advances with wall-clock time.
                return (pose, consumer) ->
                        render(pose, consumer, selectedEntry.get(), xa, ya, za, width);
            }
        } else if (owner == FishingHookOwner.OTHER && c.modOther) {
            selectedEntry = c.entries.get(c.other);
            if (selectedEntry.isPresent()) {
                return (pose, consumer) ->
                        render(pose, consumer, selectedEntry.get(), xa, ya, za, width);
            }
        }

        // 没找到条目，不进行替换
        return original;
    }

    /**
     * 注入浮漂渲染状态提取阶段，记录浮漂的所有者
     *
     * @param hookRenderState 钓鱼钩渲染状态（修改目标）
     * @param owner           持有者玩家
     */
    public void injectExtractRenderState(FishingHookRenderState hookRenderState, Player owner) {
        FishingHookOwner hookOwner;
        // 所有者未知时标记为 UNKNOWN，不替换渲染
        if (owner == null) {
            hookOwner = FishingHookOwner.UNKNOWN;
        } else {
            // A LocalPlayer owner is treated as the user's own hook, and every other non-null
            // player as another player's.
            if (owner instanceof LocalPlayer) {
                hookOwner = FishingHookOwner.OWN;
            } else {
                hookOwner = FishingHookOwner.OTHER;
            }
        }
        ((IMixinFishingHookRenderState) hookRenderState).hsgfishingline$setFishingHookOwner(hookOwner);
    }

    /**
     * 获取当前应该的颜色
     *
     * @return 已经过处理的颜色数组，有完全的 18 个值，range from 0 to 17
     */
    private int[] getLerpedColor(FishingLineEntry entry) {
        List<FishingLineFrame> frames = entry.frames;
        int totalDuration = entry.getDurationMillis();
        // A zero total, as with a single frame or all later delays zero, shows the first frame
        // without animation; the list must hold at least one frame.
        if (totalDuration <= 0) {
            FishingLineFrame firstFrame = frames.getFirst();
            return fillFrameColors(firstFrame.nodes);
        }

        // 当前时间在范围内
        long timeMillis = System.currentTimeMillis();
        // Wraps time into the range from 0 up to totalDuration, so the animation loops.
        long currentTime = timeMillis % totalDuration;

        // 定位到了当前帧段落和下一帧
        int accumTime = 0;
        FishingLineFrame prevFrame = frames.getFirst();
        FishingLineFrame nextFrame = null;
        float t = 0f;

        // Walks the segments until it reaches the one that contains currentTime. For example, with
        // delays 0, 1000 and 500 and currentTime 1200, the first segment is skipped (accumTime
        // becomes 1000). The walk stops in the second segment with t = 200 / 500 = 0.4, blending
        // frame 1 toward frame 2.
        for (int i = 1; i < frames.size(); i++) {
            nextFrame = frames.get(i);
            int segDuration = nextFrame.delayMillis;
            if (currentTime < accumTime + segDuration) {
                t = (float) (currentTime - accumTime) / segDuration;
                break;
            }
            accumTime += segDuration;
            prevFrame = nextFrame;
        }

        // 已经算完，内插完成
        if (nextFrame != null) {
            // Both frames are filled first, so null nodes blend as the colours they would
            // otherwise show.
            int[] prev = fillFrameColors(prevFrame.nodes);
            int[] next = fillFrameColors(nextFrame.nodes);
            int[] lerp = new int[FishingLineFrame.NODE_COUNT];
            for (int i = 0; i < lerp.length; i++) {
                // 使用“最短路径”HSB 内插
                lerp[i] = lerpShortestHSB(prev[i], next[i], t);
            }
            return lerp;
        } else {
            // 只有一帧的时候
            return fillFrameColors(prevFrame.nodes);
        }
    }

    /**
     * 填充一帧颜色中的空值，用左右两侧最近的有效颜色（环形查找）插值
     *
     * @param nodes 帧颜色，null 表示需要插值
     * @return 填充完成后的颜色数组
     */
    private int[] fillFrameColors(Integer[] nodes) {
        // Works on a copy, so the frame keeps its nulls. The neighbour searches below read the
        // unfilled source, so filled values never feed later fills.
        Integer[] dest = Arrays.copyOf(nodes, FishingLineFrame.NODE_COUNT);
        boolean hasAnyValid = Arrays.stream(dest).anyMatch(Objects::nonNull);
        // With no colour at all, every node takes DEFAULT_COLOR; this also keeps the searches
        // below from returning -1.
        if (!hasAnyValid) {
            int[] result = new int[FishingLineFrame.NODE_COUNT];
            Arrays.fill(result, FishingLineFrame.DEFAULT_COLOR);
            return result;
        }
        for (int i = 0; i < FishingLineFrame.NODE_COUNT; i++) {
            if (dest[i] == null) {
                int leftIdx = findLeftValidIndex(nodes, i);
                int rightIdx = findRightValidIndex(nodes, i);

                Integer colL = nodes[leftIdx];
                Integer colR = nodes[rightIdx];

                // Equal indices mean only one node has a colour, since the ring search in both
                // directions reaches that same node.
                if (leftIdx == rightIdx) {
                    // 只有一个有效色，直接填充
                    dest[i] = colL;
                } else {
                    float t = getPositionT(leftIdx, rightIdx, i);
                    dest[i] = lerpShortestHSB(colL, colR, t);
                }
            }
        }
        return ArrayUtils.toPrimitive(dest);
    }

    /**
     * 获取区间 [L, R] 上 i 的归一化位置 t ∈ [0,1]，支持环形跨越。
     */
    private float getPositionT(int L, int R, int i) {
        int size = FishingLineFrame.NODE_COUNT;
        int totalStep, pos;
        if (R > L) {
            totalStep = R - L;
            pos = i - L;
        } else {
            // For a gap that wraps, e.g. L = 15, R = 2, i = 17: totalStep = 18 - 15 + 2 = 5, pos =
            // 2, t = 0.4; i = 1 gives pos = 4 and t = 0.8.
            totalStep = size - L + R;
            pos = (i >= L) ? (i - L) : (size - L + i);
        }
        return totalStep == 0 ? 0f : (float) pos / totalStep;
    }

    /**
     * 从 start 往后找到第一个有效颜色的位置
     *
     * @param colors Integer[]，null为无效
     * @param start  起点索引
     * @return 下一个有效位置（0~17），没有则返回 -1
     */
    private int findRightValidIndex(Integer[] colors, int start) {
        // Checks the other 17 indices in order, wrapping from 17 back to 0; start itself is never
        // returned.
        for (int d = 1; d < FishingLineFrame.NODE_COUNT; d++) {
            int idx = (start + d) % FishingLineFrame.NODE_COUNT;
            if (colors[idx] != null) return idx;
        }
        return -1;
    }

    /**
     * 从 start 往前找到第一个有效颜色的位置
     *
     * @param colors Integer[]，null为无效
     * @param start  起点索引
     * @return 上一个有效位置（0~17），没有则返回 -1
     */
    private int findLeftValidIndex(Integer[] colors, int start) {
        for (int d = 1; d < FishingLineFrame.NODE_COUNT; d++) {
            // Adding NODE_COUNT before the modulo keeps the index non-negative when start - d is
            // below zero.
            int idx = (start - d + FishingLineFrame.NODE_COUNT) % FishingLineFrame.NODE_COUNT;
            if (colors[idx] != null) return idx;
        }
        return -1;
    }

    /**
     * HSB 空间插值
     * 色相按照色相轮的最短路径去内插
     *
     * @param colorA 起始颜色
     * @param colorB 结束颜色
     * @param t      内插因子, range from 0 to 1
     * @return 内插后的颜色
     */
    private int lerpShortestHSB(int colorA, int colorB, float t) {
        // The endpoints return the inputs unchanged. Between them, only the RGB bytes are read, so
        // any alpha in the inputs is dropped and Color.HSBtoRGB yields a fully opaque value.
        if (t <= 0) return colorA;
        if (t >= 1) return colorB;
        int sR = (colorA >> 16) & 0xFF, sG = (colorA >> 8) & 0xFF, sB = colorA & 0xFF;
        float[] startHsb = Color.RGBtoHSB(sR, sG, sB, null);
        int eR = (colorB >> 16) & 0xFF, eG = (colorB >> 8) & 0xFF, eB = colorB & 0xFF;
        float[] endHsb = Color.RGBtoHSB(eR, eG, eB, null);
        float h1 = startHsb[0], s1 = startHsb[1], b1 = startHsb[2];
        float h2 = endHsb[0], s2 = endHsb[1], b2 = endHsb[2];

        // 色相插值：走最短路径
        float deltaH = h2 - h1;
        // A hue gap larger than half the wheel is taken the other way round. For example, h1 = 0.9
        // and h2 = 0.1 give deltaH = -0.8 + 1 = 0.2, so t = 0.25 yields 0.95 rather than 0.7.
        if (deltaH > 0.5f) {
            deltaH -= 1.0f;
        } else if (deltaH < -0.5f) {
            deltaH += 1.0f;
        }
        float h = h1 + deltaH * t;
        if (h < 0) h += 1.0f;
        if (h > 1) h -= 1.0f;

        float s = s1 + (s2 - s1) * t;
        float b = b1 + (b2 - b1) * t;
        return Color.HSBtoRGB(h, s, b);
    }

    private void render(
            PoseStack.Pose pose, VertexConsumer buffer, FishingLineEntry entry, float xa, float ya, float za, float width
    ) {
        // 17 segments join the 18 nodes, so segment i runs from node i to node i + 1, with curve
        // parameters i/17 and (i+1)/17.
        final int steps = 17;
        final int[] colors = getLerpedColor(entry);
        for (int i = 0; i < steps; i++) {
            float a0 = i / (float) steps;
            float a1 = (i + 1) / (float) steps;

            // 线段起点使用节点 i 的颜色，终点使用节点 i + 1 的颜色
            int color0 = ARGB.color((float) entry.alpha, colors[i]);
            int color1 = ARGB.color((float) entry.alpha, colors[i + 1]);

            // 每段写入两个顶点
            stringVertex(xa, ya, za, buffer, pose, a0, a1, width, color0);
            // Swapping the parameters makes the second vertex's normal point back along the
            // segment toward the first vertex.
            stringVertex(xa, ya, za, buffer, pose, a1, a0, width, color1);
        }
    }

    private void stringVertex(
            float xa,
            float ya,
            float za,
            VertexConsumer stringBuffer,
            PoseStack.Pose stringPose,
            float aa,
            float nextA,
            float width,
            int color
    ) {
        // Position follows the line's curve: x and z scale linearly with aa, and y = ya * (aa² +
        // aa) / 2 + 0.25. So aa = 0 gives (0, 0.25, 0) and aa = 1 gives (xa, ya + 0.25, za).
        float x = xa * aa;
        float y = ya * (aa * aa + aa) * 0.5F + 0.25F;
        float z = za * aa;
        // The normal is the unit vector from this point to the point at nextA on the same curve.
        float nx = xa * nextA - x;
        float ny = ya * (nextA * nextA + nextA) * 0.5F + 0.25F - y;
        float nz = za * nextA - z;
        float length = Mth.sqrt(nx * nx + ny * ny + nz * nz);
        nx /= length;
        ny /= length;
        nz /= length;
        stringBuffer
                .addVertex(stringPose, x, y, z)
                .setColor(color)
                .setNormal(stringPose, nx, ny, nz)
                .setLineWidth(width);
    }
}
