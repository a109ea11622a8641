// Stand-in for WorldEdit: a player as WorldEdit sees it, keyed by the UUID.
package com.sk89q.worldedit.entity;

import java.util.UUID;

public record Player(UUID uuid) {
}
