/*
 * Reads the player's current WorldEdit selection and returns its bounding box as two block
 * positions, with the minimum corner first and the maximum second. It returns null when there is
 * no usable selection. Zones reaches this class only after checking that WorldEdit is loaded, so
 * WorldEdit types are linked only then.
 */
package nl.calnerel.klas.zones;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.neoforge.NeoForgeAdapter;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

/**
 * De WorldEdit-interface (regio en brug) wordt alleen geladen wanneer WorldEdit aanwezig is.
 */
final class WorldEditSelectie {

    private WorldEditSelectie() {
    }

    static BlockPos @Nullable [] van(ServerPlayer speler) {
        try {
            NeoForgeAdapter adapter = NeoForgeAdapter.get();
            LocalSession sessie = WorldEdit.getInstance().getSessionManager()
                    .getIfPresent(adapter.fromNativePlayer(speler));
            if (sessie == null) {
                return null;
            }
            World wereld = sessie.getSelectionWorld();
            // A selection made in a different dimension from the one the player stands in counts
            // as no selection.
            if (wereld == null || adapter.toNativeWorld(wereld) != speler.level() || !sessie.isSelectionDefined(wereld)) {
                return null;
            }
            Region selectie = sessie.getSelection(wereld);
            return new BlockPos[]{
                    new BlockPos(selectie.getMinimumPoint().x(), selectie.getMinimumPoint().y(), selectie.getMinimumPoint().z()),
                    new BlockPos(selectie.getMaximumPoint().x(), selectie.getMaximumPoint().y(), selectie.getMaximumPoint().z())
            };
        } catch (Exception | LinkageError fout) {
            // Any exception or linkage error from WorldEdit yields null instead of reaching the
            // caller.
            return null;
        }
    }
}
