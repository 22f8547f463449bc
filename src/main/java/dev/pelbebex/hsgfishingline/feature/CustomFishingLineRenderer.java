/*
 * Computes one color per line node from an entry's animated frames and emits the fishing line as
 * colored line vertices. getLerpedColor uses wall-clock time modulo the total duration to pick two
 * adjacent frames. fillFrameColors fills the unset nodes of each frame by wrap-around
 * interpolation, and lerpShortestHSB blends the two frames in HSB along the shorter hue path.
 * render then draws 17 segments, and segment i takes node colors i and i+1 with the entry alpha
 * applied. No state is kept between calls.
 */
package dev.pelbebex.hsgfishingline.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.pelbebex.hsgfishingline.config.FishingLineEntry;
import dev.pelbebex.hsgfishingline.config.FishingLineFrame;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.util.Mth;

import org.apache.commons.lang3.ArrayUtils;

public class CustomFishingLineRenderer {
	private static int[] getLerpedColor(FishingLineEntry entry) {
		List<FishingLineFrame> frames = entry.frames;
		// A non-positive duration means a static line showing only the first frame; frames must be
		// non-empty because getFirst throws on an empty list.
		int totalDuration = entry.getDurationMillis();
		if (totalDuration <= 0) {
			FishingLineFrame firstFrame = frames.getFirst();
			return fillFrameColors(firstFrame.nodes);
		}

		long timeMillis = System.currentTimeMillis();
		// Position inside the looping cycle, e.g. a total of 1000 ms at time 12345 gives 345.
		long currentTime = timeMillis % totalDuration;
		int accumTime = 0;

		FishingLineFrame prevFrame = frames.getFirst();
		FishingLineFrame nextFrame = null;
		float t = 0.0f;

		// Each later frame's delay is the time to blend into it from the previous frame. Delays
		// add up until the segment holding currentTime is found, e.g. delays 200 and 300 with
		// currentTime 350 pick the second segment with t = 150/300 = 0.5. A zero delay can never
		// satisfy the test, so it is skipped without dividing by zero.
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

		// nextFrame is null only for a single-frame entry. If the loop ends without a break, prev
		// and next are both the last frame and t is 0, so the blend returns that frame.
		if (nextFrame != null) {
			int[] prev = fillFrameColors(prevFrame.nodes);
			int[] next = fillFrameColors(nextFrame.nodes);
			int[] lerp = new int[FishingLineFrame.NODE_COUNT];
			for (int i = 0; i < lerp.length; i++) {
				lerp[i] = lerpShortestHSB(prev[i], next[i], t);
			}
			return lerp;
		}

		return fillFrameColors(prevFrame.nodes);
	}

	// Fills unset nodes by interpolating between the nearest set nodes on either side (wrapping around)
	private static int[] fillFrameColors(Integer[] nodes) {
		// Pads the copy with nulls up to NODE_COUNT, so the result always has one slot per node.
		Integer[] dest = Arrays.copyOf(nodes, FishingLineFrame.NODE_COUNT);
		boolean hasAnyValid = Arrays.stream(dest).anyMatch(Objects::nonNull);
		// A frame with no set node draws every node in DEFAULT_COLOR.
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
				// Equal indices mean only one node is set, so every gap takes that single color.
				if (leftIdx == rightIdx) {
					dest[i] = colL;
				} else {
					// E.g. set nodes at 2 and 6 and a gap at 4 give t = 0.5.
					float t = getPositionT(leftIdx, rightIdx, i);
					dest[i] = lerpShortestHSB(colL, colR, t);
				}
			}
		}
		return ArrayUtils.toPrimitive(dest);
	}

	/**
	 * Fraction of the forward, wrapping distance from left to right at index. With NODE_COUNT n,
	 * left = n-2, right = 1 and index 0, totalStep is 3 and pos is 2, so t = 2/3.
	 */
	private static float getPositionT(int left, int right, int index) {
		int totalStep;
		int pos;
		if (right > left) {
			totalStep = right - left;
			pos = index - left;
		} else {
			totalStep = FishingLineFrame.NODE_COUNT - left + right;
			if (index >= left)
				pos = index - left;
			else
				pos = FishingLineFrame.NODE_COUNT - left + index;
		}
		return totalStep == 0 ? 0.0f : (float) pos / totalStep;
	}

	/**
	 * Scans forward with wrap-around for the nearest set slot, excluding start itself; returns -1
	 * if none is set.
	 */
	private static int findRightValidIndex(Integer[] colors, int start) {
		for (int d = 1; d < FishingLineFrame.NODE_COUNT; d++) {
			int idx = (start + d) % FishingLineFrame.NODE_COUNT;
			if (colors[idx] != null)
				return idx;
		}
		return -1;
	}

	private static int findLeftValidIndex(Integer[] colors, int start) {
		for (int d = 1; d < FishingLineFrame.NODE_COUNT; d++) {
			int idx = (start - d + FishingLineFrame.NODE_COUNT) % FishingLineFrame.NODE_COUNT;
			if (colors[idx] != null)
				return idx;
		}
		return -1;
	}

	/**
	 * At t <= 0 or t >= 1 the endpoint is returned unchanged with its own top byte. Interior
	 * values come from HSBtoRGB, which is opaque; applyAlpha overwrites the top byte either way.
	 */
	private static int lerpShortestHSB(int colorA, int colorB, float t) {
		if (t <= 0f)
			return colorA;
		if (t >= 1f)
			return colorB;

		int sR = (colorA >> 16) & 0xFF, sG = (colorA >> 8) & 0xFF, sB = colorA & 0xFF;
		float[] startHsb = Color.RGBtoHSB(sR, sG, sB, null);

		int eR = (colorB >> 16) & 0xFF, eG = (colorB >> 8) & 0xFF, eB = colorB & 0xFF;
		float[] endHsb = Color.RGBtoHSB(eR, eG, eB, null);

		float h1 = startHsb[0], s1 = startHsb[1], b1 = startHsb[2];
		float h2 = endHsb[0], s2 = endHsb[1], b2 = endHsb[2];

		// Take the shorter way around the hue circle
		float deltaH = h2 - h1;
		// E.g. hue 0.9 to 0.1 gives deltaH -0.8, adjusted to 0.2, so the blend passes through red
		// (0.0) rather than 0.5.
		if (deltaH > 0.5f)
			deltaH -= 1.0f;
		else if (deltaH < -0.5f)
			deltaH += 1.0f;

		float h = h1 + (deltaH * t);
		// Brings the hue back into the 0 to 1 range after crossing the wrap point.
		if (h < 0f)
			h += 1.0f;
		if (h > 1f)
			h -= 1.0f;

		float s = s1 + ((s2 - s1) * t);
		float b = b1 + ((b2 - b1) * t);

		return Color.HSBtoRGB(h, s, b);
	}

	public static void render(PoseStack.Pose pose, VertexConsumer buffer, FishingLineEntry entry,
			float xa, float ya, float za, float width) {
		// Segment i reads colors i and i+1, so the color array must hold at least 18 entries.
		int steps = 17;
		int[] colors = getLerpedColor(entry);

		for (int i = 0; i < steps; i++) {
			float a0 = (float) i / steps;
			float a1 = (float) (i + 1) / steps;

			int color0 = applyAlpha(colors[i], entry.alpha);
			int color1 = applyAlpha(colors[i + 1], entry.alpha);

			stringVertex(xa, ya, za, buffer, pose, a0, a1, width, color0);
			// The second vertex sits at a1 with its normal pointing back toward a0, closing the
			// segment as its own vertex pair.
			stringVertex(xa, ya, za, buffer, pose, a1, a0, width, color1);
		}
	}

	private static int applyAlpha(int color, double alpha) {
		// Alpha is clamped to 0..1 and scaled, e.g. 0.5 gives round(127.5) = 128, or 0x80, in the
		// top byte.
		float clamped = Mth.clamp((float) alpha, 0.0f, 1.0f);
		int alphaByte = Math.round(clamped * 255.0f);
		return (alphaByte << 24) | (color & 0x00FFFFFF);
	}

	private static void stringVertex(
			float xa, float ya, float za,
			VertexConsumer stringBuffer, PoseStack.Pose stringPose,
			float aa, float nextA,
			float width, int color) {
		// Point at fraction aa: x and z grow linearly, y follows ya * (aa² + aa) / 2 plus a 0.25
		// offset, giving the sagging curve.
		float x = xa * aa;
		float y = ya * (aa * aa + aa) * 0.5F + 0.25F;
		float z = za * aa;
		// The normal is the unit vector from this point toward the curve point at nextA.
		float nx = xa * nextA - x;
		float ny = ya * (nextA * nextA + nextA) * 0.5F + 0.25F - y;
		float nz = za * nextA - z;
		float length = Mth.sqrt(nx * nx + ny * ny + nz * nz);
		nx /= length;
		ny /= length;
		nz /= length;
		stringBuffer.addVertex(stringPose, x, y, z).setColor(color).setNormal(stringPose, nx, ny, nz)
				.setLineWidth(width);
	}
}
