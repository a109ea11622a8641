// Stand-in for Minecraft's VoxelShape: here a single box, in block units.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static final VoxelShape VOL = new VoxelShape(0, 0, 0, 1, 1, 1);
    public static final VoxelShape LEEG = new VoxelShape(0, 0, 0, 0, 0, 0);
}
