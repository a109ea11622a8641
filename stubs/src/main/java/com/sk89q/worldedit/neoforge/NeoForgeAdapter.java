// Stand-in for WorldEdit on NeoForge: converts between Minecraft's and WorldEdit's players and worlds.
package com.sk89q.worldedit.neoforge;

import com.sk89q.worldedit.entity.Player;
import com.sk89q.worldedit.world.World;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class NeoForgeAdapter {

    private static final NeoForgeAdapter INSTANCE = new NeoForgeAdapter();

    // Equal exactly when the wrapped level is the same object.
    private record NeoForgeWorld(ServerLevel level) implements World {
        @Override
        public boolean equals(Object o) {
            return o instanceof NeoForgeWorld w && w.level == level;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(level);
        }
    }

    private NeoForgeAdapter() {}

    public static NeoForgeAdapter get() {
        return INSTANCE;
    }

    public Player fromNativePlayer(ServerPlayer player) {
        return new Player(player.getUUID());
    }

    public World adapt(ServerLevel level) {
        return new NeoForgeWorld(level);
    }

    // Throws ClassCastException for a world this adapter did not make.
    public ServerLevel toNativeWorld(World world) {
        return ((NeoForgeWorld) world).level();
    }
}
