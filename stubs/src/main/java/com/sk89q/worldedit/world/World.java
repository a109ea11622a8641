// Stand-in for WorldEdit: a world as WorldEdit sees it.
package com.sk89q.worldedit.world;

public interface World {
}
