/*
 * Stores one keyframe: its delay after the previous frame and 18 nullable node colours, where null
 * nodes are filled by interpolation when drawn.
 */
package dev.pelbebex.hsgfishingline.config;

public class FishingLineFrame {
    /**
     * Matches the 18 nodes that the renderer joins with 17 segments.
     */
    public static final int NODE_COUNT = 18;
    public static final int DEFAULT_DELAY = 1000;
    public static final int DEFAULT_COLOR = 0xFF000000;
    /**
     * 帧延迟，当前帧距离上一帧多少时间。<br>
     * 第一帧的延迟不计入总时长。<br>
     * int 自动保存
     */
    public int delayMillis = DEFAULT_DELAY;

    /**
     * 鱼线节点颜色。<br>
     * 18 个颜色值<br>
     * <b>注意：</b>为 null 的节点会由相邻的有效节点插值得到<br>
     * obj 自动保存
     */
    public Integer[] nodes = new Integer[NODE_COUNT];

    public FishingLineFrame() {
    }

    public FishingLineFrame(int delayMillis) {
        this.delayMillis = delayMillis;
    }
}
