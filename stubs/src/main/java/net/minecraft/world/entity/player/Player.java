// Stand-in for Minecraft (the host): a player and where it stands.
package net.minecraft.world.entity.player;

public class Player {
    public final double x;
    public final double y;
    public final double z;

    public Player(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
