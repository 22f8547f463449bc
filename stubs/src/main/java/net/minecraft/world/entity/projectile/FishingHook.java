// Stand-in for Minecraft (the host): a cast fishing hook and the player who cast it, if known.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.player.Player;

public class FishingHook {
    public final double x;
    public final double y;
    public final double z;
    private final Player owner;

    public FishingHook(Player owner, double x, double y, double z) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Player getPlayerOwner() {
        return owner;
    }
}
