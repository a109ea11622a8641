// Stand-in for WorldEdit: the box between two corners, in the order they were picked.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;

public record CuboidRegion(BlockVector3 pos1, BlockVector3 pos2) implements Region {

    @Override
    public BlockVector3 getMinimumPoint() {
        return new BlockVector3(
                Math.min(pos1.x(), pos2.x()), Math.min(pos1.y(), pos2.y()), Math.min(pos1.z(), pos2.z()));
    }

    @Override
    public BlockVector3 getMaximumPoint() {
        return new BlockVector3(
                Math.max(pos1.x(), pos2.x()), Math.max(pos1.y(), pos2.y()), Math.max(pos1.z(), pos2.z()));
    }
}
