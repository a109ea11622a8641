// Stand-in for Minecraft's BlockPos: a block position.
package net.minecraft.core;

/**
 * Unlike Minecraft's BlockPos, this class does not extend Vec3i, so it cannot be passed where a
 * Vec3i is required.
 */
public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction richting) {
        return relative(richting, 1);
    }

    public BlockPos relative(Direction richting, int afstand) {
        return offset(richting.getStepX() * afstand, richting.getStepY() * afstand, richting.getStepZ() * afstand);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int afstand) {
        return offset(0, afstand, 0);
    }

    public long asLong() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}
