/*
 * Tests safe zones through /klas zone commands run by a player made with speler(..., 2) on the
 * shared test server. Zones come from two marked corners, a radius around the player or a
 * WorldEdit selection. The tests check the stored Zone records, chat replies, the
 * calnerel_zones.json file and which spawns probeerSpawn lets through. WorldEdit is switched on
 * only inside try blocks, and in finally it is switched off and its selections are wiped.
 */
package nl.calnerel.klas.zones;

import static nl.calnerel.klas.TestServer.commando;
import static nl.calnerel.klas.TestServer.server;
import static nl.calnerel.klas.TestServer.speler;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.math.BlockVector3;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.ModList;

import nl.calnerel.klas.Leraar;

import org.junit.jupiter.api.Test;

class ZonesTest {
    /**
     * A nether level built here rather than taken from the server, used wherever a world other
     * than the overworld is needed.
     */
    private static final ServerLevel NETHER =
            new ServerLevel(new ResourceKey<>(Identifier.parse("dimension"), Identifier.parse("the_nether")));
    private final ServerPlayer beheer = speler("ZnBeheer", 2);

    /**
     * Marks hoek1 and hoek2 by moving the player to each corner at y 64, then creates the zone.
     * The corners may come in any order.
     */
    private void zone(String naam, int x1, int z1, int x2, int z2) {
        beheer.setPos(x1, 64, z1);
        commando(beheer, "/klas zone hoek1");
        beheer.setPos(x2, 64, z2);
        commando(beheer, "/klas zone hoek2");
        commando(beheer, "/klas zone maak " + naam);
    }

    /**
     * Returns the last message the player received; it throws if the player has received none.
     */
    private String laatste() {
        return beheer.berichten.get(beheer.berichten.size() - 1);
    }

    @Test
    void zonesBeheren() throws Exception {
        zone("ZnHoeken", 2010, 2000, 2000, 1990);
        // Corners (2010, 2000) and (2000, 1990) are stored as low x, low z, high x, high z: 2000,
        // 1990, 2010, 2000.
        assertEquals(new Zones.Zone("ZnHoeken", "minecraft:overworld", 2000, 1990, 2010, 2000),
                Zones.metNaam("ZnHoeken"));
        // Names compare without regard to case, so znhoeken clashes with ZnHoeken.
        commando(beheer, "/klas zone maak znhoeken 3");
        assertEquals("chat: fout: Er is al een zone die znhoeken heet.", laatste());

        beheer.setPos(2100.5, 64, 2100.5);
        // A radius of 5 around x and z 2100.5 gives 2095 to 2105, so the zone is centred on block
        // 2100.
        commando(beheer, "/klas zone maak ZnStraal 5");
        assertEquals(new Zones.Zone("ZnStraal", "minecraft:overworld", 2095, 2095, 2105, 2105),
                Zones.metNaam("ZnStraal"));
        commando(beheer, "/klas zone hier");
        assertEquals("chat: Je staat in de veilige zone ZnStraal.", laatste());

        // Een WorldEdit-selectie gaat voor de aangewezen hoeken.
        ModList.get().zetGeladen("worldedit", true);
        try {
            // The selection's y values, 0 and 80, do not appear in the zone, which keeps only x
            // and z.
            WorldEdit.getInstance().getSessionManager().kies(beheer.getUUID(), server().overworld(),
                    new BlockVector3(2230, 0, 2200), new BlockVector3(2200, 80, 2210));
            commando(beheer, "/klas zone maak ZnSelectie");
        } finally {
            ModList.get().zetGeladen("worldedit", false);
            WorldEdit.getInstance().getSessionManager().wis();
        }
        assertEquals(new Zones.Zone("ZnSelectie", "minecraft:overworld", 2200, 2200, 2230, 2210),
                Zones.metNaam("ZnSelectie"));

        commando(beheer, "/klas zone lijst");
        assertTrue(beheer.berichten.contains("chat: ZnHoeken: van 2000, 1990 tot 2010, 2000 (minecraft:overworld)"));
        // Creating a zone has already written it to this file in the world folder.
        Path bestand = server().getWorldPath(LevelResource.ROOT).resolve("calnerel_zones.json");
        assertTrue(Files.readString(bestand).contains("ZnSelectie"));
        // Laden zoals bij de start van de server: uit het bestand, niet uit het geheugen.
        Zones.alle().clear();
        Zones.laad(server());
        assertEquals(new Zones.Zone("ZnSelectie", "minecraft:overworld", 2200, 2200, 2230, 2210),
                Zones.metNaam("ZnSelectie"));

        // Removal also ignores case, and it updates the file as well.
        commando(beheer, "/klas zone weg ZNHOEKEN");
        commando(beheer, "/klas zone weg ZnStraal");
        commando(beheer, "/klas zone weg ZnSelectie");
        assertNull(Zones.metNaam("ZnHoeken"));
        assertFalse(Files.readString(bestand).contains("ZnSelectie"));
        commando(beheer, "/klas zone hier");
        assertEquals("chat: Je staat niet in een veilige zone.", laatste());
        commando(beheer, "/klas zone weg ZnStraal");
        assertEquals("chat: fout: Er is geen zone die ZnStraal heet.", laatste());
    }

    @Test
    void spawnTegenhouden() {
        zone("ZnSpawn", 2300, 2300, 2310, 2305);
        try {
            // Inside the zone, a NATURAL spawn is refused, while breeding, spawn items and
            // commands go through.
            assertFalse(server().overworld().probeerSpawn(EntitySpawnReason.NATURAL, 2305, 64, 2303));
            for (EntitySpawnReason reden : new EntitySpawnReason[] {EntitySpawnReason.BREEDING,
                    EntitySpawnReason.SPAWN_ITEM_USE, EntitySpawnReason.COMMAND}) {
                assertTrue(server().overworld().probeerSpawn(reden, 2305, 64, 2303), reden.name());
            }
            // Grenzen tellen mee: x 2310 (en z 2300) erin, 2311 en 2299,9 erbuiten.
            assertFalse(server().overworld().probeerSpawn(EntitySpawnReason.NATURAL, 2310.9, 64, 2300));
            // Together with 2310.9 just above, this shows the zone reaches the far edge of block
            // 2310 and stops before 2311.
            assertTrue(server().overworld().probeerSpawn(EntitySpawnReason.NATURAL, 2311, 64, 2303));
            assertTrue(server().overworld().probeerSpawn(EntitySpawnReason.NATURAL, 2299.9, 64, 2303));
            // The same spot in another dimension is not covered by an overworld zone.
            assertTrue(NETHER.probeerSpawn(EntitySpawnReason.NATURAL, 2305, 64, 2303));
        } finally {
            // Removing the zone in finally keeps it from blocking spawns in other tests.
            commando(beheer, "/klas zone weg ZnSpawn");
        }
    }

    @Test
    void zonesAlleenVoorGamemasters() {
        ServerPlayer juf = speler("ZnJuf", 0);
        // A teacher made with level 0 tries a radius zone, and no zone results.
        Leraar.maak(juf, true);
        juf.setPos(2400, 64, 2400);
        commando(juf, "/klas zone maak ZnJuf 3");
        // Resets the teacher status on the shared server before the assertion can fail.
        Leraar.maak(juf, false);
        assertNull(Zones.metNaam("ZnJuf"));
        // Zonder hoeken of straal, en met alleen een selectie in een andere wereld, komt er geen zone.
        ServerPlayer nieuw = speler("ZnNieuw", 2);
        ModList.get().zetGeladen("worldedit", true);
        try {
            WorldEdit.getInstance().getSessionManager().kies(nieuw.getUUID(), NETHER,
                    new BlockVector3(0, 0, 0), new BlockVector3(5, 0, 5));
            commando(nieuw, "/klas zone maak ZnLeeg");
        } finally {
            ModList.get().zetGeladen("worldedit", false);
            WorldEdit.getInstance().getSessionManager().wis();
        }
        assertNull(Zones.metNaam("ZnLeeg"));
        // The refusal ends with an error that asks for a selection first.
        assertTrue(nieuw.berichten.get(nieuw.berichten.size() - 1).startsWith("chat: fout: Selecteer eerst"));
    }
}
