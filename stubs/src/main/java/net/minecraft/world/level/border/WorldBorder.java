// Stand-in for Minecraft's WorldBorder: a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double middenX;
    private double middenZ;
    private double grootte = 59_999_968;

    public void setCenter(double x, double z) {
        middenX = x;
        middenZ = z;
    }

    public void setSize(double grootte) {
        this.grootte = grootte;
    }

    public boolean isWithinBounds(BlockPos pos) {
        double half = grootte / 2;
        return pos.getX() + 1 > middenX - half && pos.getX() < middenX + half
                && pos.getZ() + 1 > middenZ - half && pos.getZ() < middenZ + half;
    }
}
