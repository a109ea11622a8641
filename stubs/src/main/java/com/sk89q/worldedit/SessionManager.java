// Stand-in for WorldEdit: keeps each player's session; the host sets selections as the wand would.
package com.sk89q.worldedit;

import com.sk89q.worldedit.entity.Player;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.neoforge.NeoForgeAdapter;
import com.sk89q.worldedit.regions.CuboidRegion;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;

import org.jspecify.annotations.Nullable;

public final class SessionManager {

    private final Map<UUID, LocalSession> sessions = new ConcurrentHashMap<>();

    SessionManager() {}

    public @Nullable LocalSession getIfPresent(Player player) {
        return sessions.get(player.uuid());
    }

    // Makes the player's session if needed and selects the cuboid between the two corners.
    public void kies(UUID speler, ServerLevel wereld, BlockVector3 a, BlockVector3 b) {
        sessions.computeIfAbsent(speler, k -> new LocalSession())
                .select(NeoForgeAdapter.get().adapt(wereld), new CuboidRegion(a, b));
    }

    // Drops every session, e.g. between tests.
    public void wis() {
        sessions.clear();
    }
}
