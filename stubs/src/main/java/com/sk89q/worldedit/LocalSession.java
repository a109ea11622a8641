// Stand-in for WorldEdit: one player's session, holding at most one selection.
package com.sk89q.worldedit;

import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;

import org.jspecify.annotations.Nullable;

public final class LocalSession {

    private @Nullable World selectionWorld;
    private @Nullable Region selection;

    LocalSession() {}

    void select(World world, Region region) {
        selectionWorld = world;
        selection = region;
    }

    public @Nullable World getSelectionWorld() {
        return selectionWorld;
    }

    public boolean isSelectionDefined(World world) {
        return selection != null && world.equals(selectionWorld);
    }

    public Region getSelection(World world) {
        // Throws IllegalStateException here, unlike WorldEdit, which throws the checked
        // IncompleteRegionException.
        if (!isSelectionDefined(world)) {
            throw new IllegalStateException("WorldEdit: no selection in " + world);
        }
        return selection;
    }
}
