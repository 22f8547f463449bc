/*
 * Labels whose hook a line belongs to, set during render-state extraction.
 */
package dev.pelbebex.hsgfishingline.feature;

/**
 * 浮漂的所有者：未知、本地玩家自己、其他玩家
 */
public enum FishingHookOwner {
    UNKNOWN, OWN, OTHER
}
