// Stand-in for Minecraft's WorldBorder: a square around 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double grootte = 59_999_968;

    public void setSize(double grootte) {
        this.grootte = grootte;
    }

    public boolean isWithinBounds(BlockPos pos) {
        double half = grootte / 2;
        return pos.getX() + 1 > -half && pos.getX() < half && pos.getZ() + 1 > -half && pos.getZ() < half;
    }
}
