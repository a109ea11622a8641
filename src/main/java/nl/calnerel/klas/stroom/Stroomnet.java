package nl.calnerel.klas.stroom;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * Het stroomnet: kabels verbinden apparaten met de bronnen en batterijen
 * die langs de kabels bereikbaar zijn.
 */
public final class Stroomnet {
    private Stroomnet() {
    }

    /** Hoeveel kabels een zoektocht hoogstens volgt. */
    private static final int MAX_KABELS = 256;

    /** Hoe vaak een apparaat zelf kijkt of hij trek heeft. */
    private static final int OM_DE_TICKS = 10;

    /** Tot hoeveel energie per keer een apparaat trekt. */
    private static final int PER_KEER = 200;

    /**
     * Vult het eigen reservoir van een apparaat bij uit het net.
     * Batterijen worden alleen aangesproken als {@code ookBatterijen} staat.
     */
    public static void vulAan(Level level, BlockPos pos, Stroom stroom, boolean ookBatterijen) {
        // Adding the position spreads devices over different ticks, so not every device searches
        // the network in the same tick; floorMod keeps negative sums in range.
        if (Math.floorMod(level.getGameTime() + pos.asLong(), OM_DE_TICKS) != 0) {
            return;
        }
        int gevraagd = Math.min(PER_KEER, stroom.ruimte());
        // A full store skips the network search entirely.
        if (gevraagd <= 0) {
            return;
        }
        stroom.erbij(trek(level, pos, gevraagd, ookBatterijen));
    }

    /**
     * Zoekt langs de kabels alle bereikbare bronnen (en zo nodig batterijen) en haalt
     * er samen hoogstens {@code gevraagd} uit, eerst uit de bronnen, dan uit de batterijen.
     * Geeft terug hoeveel er gekregen is.
     */
    public static int trek(Level level, BlockPos start, int gevraagd, boolean ookBatterijen) {
        List<Stroom> bronnen = new ArrayList<>();
        List<Stroom> batterijen = new ArrayList<>();
        Set<BlockPos> gezien = new HashSet<>();
        ArrayDeque<BlockPos> rij = new ArrayDeque<>();
        // The start itself counts as seen, so it never adds itself as a source.
        gezien.add(start);
        rij.add(start);
        int kabels = 0;

        while (!rij.isEmpty()) {
            BlockPos hier = rij.poll();
            for (Direction richting : Direction.values()) {
                BlockPos buur = hier.relative(richting);
                // Unloaded positions are not searched, and each position is checked only once,
                // even if reached along several paths.
                if (!gezien.add(buur) || !level.isLoaded(buur)) {
                    continue;
                }
                if (level.getBlockState(buur).getBlock() instanceof KabelBlock) {
                    // Past 256 cables the count keeps rising but no more cables are queued;
                    // sources next to cables already queued are still found.
                    if (++kabels <= MAX_KABELS) {
                        rij.add(buur);
                    }
                } else if (level.getBlockEntity(buur) instanceof StroomHouder houder) {
                    // Machines and cable ends are never drawn from.
                    if (houder.soort() == StroomHouder.Soort.BRON) {
                        bronnen.add(houder.stroom());
                    } else if (houder.soort() == StroomHouder.Soort.BATTERIJ && ookBatterijen) {
                        batterijen.add(houder.stroom());
                    }
                }
            }
        }

        int gekregen = 0;
        // Sources come first, in search order, so batteries only make up what the sources lack.
        for (Stroom bron : bronnen) {
            if (gekregen >= gevraagd) {
                break;
            }
            gekregen += bron.eraf(gevraagd - gekregen);
        }
        for (Stroom batterij : batterijen) {
            if (gekregen >= gevraagd) {
                break;
            }
            gekregen += batterij.eraf(gevraagd - gekregen);
        }
        return gekregen;
    }
}
