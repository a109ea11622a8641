/*
 * Keeps a list of named safe zones, each an inclusive x/z rectangle in one dimension with no
 * height limit, and tells spawn handling whether a spawn falls inside one. laad must run first: it
 * sets the JSON file in the world folder and replaces the list with that file's contents. voegToe
 * and verwijder then rewrite the whole file after each change. The list is copy-on-write, so
 * lookups iterate over a snapshot while it changes.
 */
package nl.calnerel.klas.zones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.ModList;

import nl.calnerel.klas.KlasMod;

import org.jspecify.annotations.Nullable;

public final class Zones {

    /** Een veilige zone: een horizontaal vlak (xz-grenzen) in een dimensie. */
    public record Zone(String naam, String dimensie, int minX, int minZ, int maxX, int maxZ) {
        boolean bevat(String dim, int x, int z) {
            // Both bounds are inclusive and height is ignored: with minX 0 and maxX 10, x 10 is
            // inside and x 11 is not.
            return dimensie.equals(dim) && x >= minX && x <= maxX && z >= minZ && z <= maxZ;
        }
    }

    private Zones() {
    }

    /** Spawnredenen die nooit worden tegengehouden. */
    private static final Set<EntitySpawnReason> DOOR_SPELER = Set.of(
            EntitySpawnReason.BREEDING, EntitySpawnReason.SPAWN_ITEM_USE, EntitySpawnReason.BUCKET,
            EntitySpawnReason.COMMAND, EntitySpawnReason.DISPENSER, EntitySpawnReason.CONVERSION,
            EntitySpawnReason.TRIGGERED, EntitySpawnReason.LOAD, EntitySpawnReason.DIMENSION_TRAVEL);

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final List<Zone> zones = new CopyOnWriteArrayList<>();
    /**
     * Null until laad runs, and while it is null, changes are kept only in memory.
     */
    private static @Nullable Path bestand;

    /**
     * Het WorldEdit-selectievenster van de speler, of null als er geen geldige selectie in de
     * wereld van de speler is. Zolang WorldEdit niet is geladen is er ook geen selectie.
     */
    public static BlockPos @Nullable [] worldEditSelectie(ServerPlayer speler) {
        // The mod check comes first, so WorldEditSelectie, and with it WorldEdit's classes, is not
        // touched on a server without WorldEdit.
        return ModList.get().isLoaded("worldedit") ? WorldEditSelectie.van(speler) : null;
    }

    public static String dimensie(Level level) {
        return level.dimension().identifier().toString();
    }

    public static List<Zone> alle() {
        // Returns the live list, not a copy, and changes made through it are not written to the
        // file.
        return zones;
    }

    public static @Nullable Zone bij(Level level, BlockPos pos) {
        String dim = dimensie(level);
        // Where zones overlap, the first one in list order wins.
        for (Zone zone : zones) {
            if (zone.bevat(dim, pos.getX(), pos.getZ())) {
                return zone;
            }
        }
        return null;
    }

    public static @Nullable Zone metNaam(String naam) {
        for (Zone zone : zones) {
            // Names match case-insensitively, and voegToe does not reject duplicates, so the
            // earliest match is returned.
            if (zone.naam().equalsIgnoreCase(naam)) {
                return zone;
            }
        }
        return null;
    }

    /** Of een spawn met deze reden binnen een veilige zone moet worden tegengehouden. */
    public static boolean houdtTegen(Level level, double x, double z, EntitySpawnReason reden) {
        if (zones.isEmpty() || DOOR_SPELER.contains(reden)) {
            return false;
        }
        // Height plays no part, so y is 0; containing floors the coordinates, so x -0.5 is checked
        // as block -1.
        return bij(level, BlockPos.containing(x, 0, z)) != null;
    }

    public static void voegToe(Zone zone) {
        zones.add(zone);
        bewaar();
    }

    public static boolean verwijder(String naam) {
        // Removes every zone whose name matches case-insensitively, and saves only when something
        // was removed.
        boolean weg = zones.removeIf(zone -> zone.naam().equalsIgnoreCase(naam));
        if (weg) {
            bewaar();
        }
        return weg;
    }

    /** Laadt de zones vanuit de wereldmap. */
    public static void laad(MinecraftServer server) {
        bestand = server.getWorldPath(LevelResource.ROOT).resolve("calnerel_zones.json");
        // The list is cleared before reading so zones from an earlier world do not remain; without
        // a file, it stays empty.
        zones.clear();
        if (!Files.exists(bestand)) {
            return;
        }
        try (Reader lezer = Files.newBufferedReader(bestand)) {
            List<Zone> gelezen = GSON.fromJson(lezer, new TypeToken<ArrayList<Zone>>() {}.getType());
            if (gelezen != null) {
                // Gson gives null for an empty file, which leaves the list empty; a parse error
                // likewise adds nothing and is only logged.
                zones.addAll(gelezen);
            }
            KlasMod.LOGGER.info("Veilige zones: {} geladen", zones.size());
        } catch (Exception fout) {
            KlasMod.LOGGER.error("Veilige zones konden niet worden gelezen uit {}", bestand, fout);
        }
    }

    private static void bewaar() {
        if (bestand == null) {
            return;
        }
        try (Writer schrijver = Files.newBufferedWriter(bestand)) {
            GSON.toJson(new ArrayList<>(zones), schrijver);
        } catch (Exception fout) {
            KlasMod.LOGGER.error("Veilige zones konden niet worden bewaard in {}", bestand, fout);
        }
    }
}
