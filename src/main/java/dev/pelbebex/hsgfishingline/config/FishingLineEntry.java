/*
 * Defines one configurable line animation: an ID, an ordered list of keyframes and an alpha, with
 * a helper that sums the animation length.
 */
package dev.pelbebex.hsgfishingline.config;

import java.util.ArrayList;
import java.util.List;

public class FishingLineEntry {
    /**
     * ID，标识条目并被选中；str 自动保存
     */
    public String id;

    /**
     * 时间轴，需要按顺序管理颜色和时间；obj 自动保存
     */
    public List<FishingLineFrame> frames = new ArrayList<>();

    /**
     * 透明度，0~1，决定鱼线使用的顶点颜色的透明度；double 自动保存
     */
    public double alpha = 1.0D;

    public FishingLineEntry(String id) {
        this.id = id;
        // The seed frame colours only the two end nodes; the 16 nulls between them are filled in
        // at render time.
        var frame = new FishingLineFrame(0);
        frame.nodes[0] = FishingLineFrame.DEFAULT_COLOR;
        frame.nodes[17] = FishingLineFrame.DEFAULT_COLOR;
        frames.add(frame);
    }

    /**
     * 获取这一组时间轴的总时长
     *
     * @return 总时长
     */
    public int getDurationMillis() {
        // Example: delays 0, 1000 and 500 give 1500, because the first delay is skipped.
        var totalDuration = 0;
        for (int i = 0; i < frames.size(); i++) {
            // 首帧无时间
            if (i == 0) {
                continue;
            }
            totalDuration += frames.get(i).delayMillis;
        }
        return totalDuration;
    }
}
