/*
 * Holds the fishing line settings: a master switch, one switch for the user's own hook and one for
 * other players' hooks, the two selected entry IDs, and an entry list. The list's callbacks let
 * the shared list UI read and assign IDs, create blank entries, deep-copy entries and open the
 * per-entry editor screen.
 */
package dev.pelbebex.hsgfishingline.config;

import dev.pelbebex.blandui.config.EntryConfigScreenFactory;
import dev.pelbebex.blandui.config.EntryListConfig;
import dev.pelbebex.hsgfishingline.gui.screen.ScreenFishingLineEntryConfig;

/**
 * 鱼线配置类<br>
 * 持有了条目列表配置、开关、基于条目 ID 的选中项
 */
public class CfgFishingLine {
    // 开关，关闭时所有钓竿都使用原版鱼线
    public boolean en = true;
    // 开关，是否在玩家自己的钓竿上启用鱼线条目
    public boolean modOwn = true;
    // 开关，是否在其他玩家的钓竿上启用鱼线条目
    public boolean modOther = false;
    // 持有的条目列表配置
    public Entries entries = new Entries();
    // 玩家自己钓竿要应用的条目 ID
    public String own = "";
    // 其他玩家钓竿要应用的条目 ID
    public String other = "";

    /**
     * {@link dev.pelbebex.hsgfishingline.feature.FishingLine FishingLine} 相关的所有条目配置类
     */
    public static class Entries extends EntryListConfig<FishingLineEntry> {
        @Override
        public String extractId(FishingLineEntry entry) {
            return entry.id;
        }

        @Override
        public void setId(FishingLineEntry entry, String id) {
            entry.id = id;
        }

        @Override
        public FishingLineEntry generate() {
            return new FishingLineEntry("");
        }

        @Override
        public FishingLineEntry clone(FishingLineEntry entry, String newId) {
            // The constructor already seeds one default frame, so it is cleared below; otherwise
            // the copy would start with an extra frame ahead of the copied ones.
            FishingLineEntry newEntry = new FishingLineEntry(newId);
            newEntry.alpha = entry.alpha; // 克隆透明度
            newEntry.frames.clear(); // 清空
            // Each copied frame gets its own node array, so editing the copy never changes the
            // source; the Integer values themselves are immutable.
            for (FishingLineFrame oldFrame : entry.frames) {
                // 拷贝时间
                FishingLineFrame newFrame = new FishingLineFrame(oldFrame.delayMillis);
                // 拷贝节点颜色
                System.arraycopy(oldFrame.nodes, 0, newFrame.nodes, 0, oldFrame.nodes.length);
                newEntry.frames.add(newFrame);
            }
            return newEntry;
        }

        public EntryConfigScreenFactory<?, FishingLineEntry> getConfigScreenFactory() {
            return ScreenFishingLineEntryConfig::new;
        }
    }
}
