/*
 * Registers the /klas command tree and carries out each subcommand by changing shared static state
 * (the freeze and silence flags here, and the turn and broadcast settings in Spraak) or by running
 * vanilla and datapack commands as the server. Most subcommands are gated by magLesgeven, while
 * teacher assignment and zone management need gamemaster permission. Zone creation takes its area
 * from a radius, from Zones.worldEditSelectie, or from two corners stored per player in hoeken by
 * earlier hoek1/hoek2 calls. Event subcommands only forward sanitised arguments to functions under
 * calnerel:event/.
 */
package nl.calnerel.klas;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import nl.calnerel.klas.spraak.Spraak;
import nl.calnerel.klas.zones.Zones;

/**
 * De /klas-commando's voor leraren.
 *
 * <p>De meeste onderdelen mogen door een leraar of een gamemaster gebruikt
 * worden; leraren aanwijzen en zones beheren alleen door gamemasters.
 */
public final class KlasCommands {

  private KlasCommands() {}

  /** Bevroren: de leerlingen kunnen even niet bewegen. */
  public static boolean bevroren = false;

  /** Stil: de chat en de microfoons staan even uit. */
  public static boolean stil = false;

  /**
   * Mag deze bron lesgeven? Dat is de leraar, en elke gamemaster.
   */
  private static boolean magLesgeven(CommandSourceStack bron) {
    // Only a player entity can pass as teacher, so the console and command blocks get through only
    // by the gamemaster permission check below.
    if (bron.getEntity() instanceof Player speler && Leraar.is(speler)) {
      return true;
    }
    return Commands.LEVEL_GAMEMASTERS.check(bron.permissions());
  }

  /**
   * Each branch's requires is checked before parsing, so players who fail it do not see the branch
   * at all. Argument ranges are enforced by Brigadier: minuten 1 to 600 and straal 1 to 500. Plain
   * zone maak passes radius 0, which zoneMaak reads as "use a selection or corners".
   */
  public static void register(RegisterCommandsEvent event) {
    event.getDispatcher().register(Commands.literal("klas")
        .then(Commands.literal("leraar")
            .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
            .then(Commands.argument("speler", EntityArgument.player())
                .then(Commands.literal("aan")
                    .executes(c -> leraar(c, true)))
                .then(Commands.literal("uit")
                    .executes(c -> leraar(c, false)))))
        .then(Commands.literal("verzamel")
            .requires(KlasCommands::magLesgeven)
            .executes(KlasCommands::verzamel))
        .then(Commands.literal("bevries")
            .requires(KlasCommands::magLesgeven)
            .executes(c -> bevries(c, true)))
        .then(Commands.literal("vrij")
            .requires(KlasCommands::magLesgeven)
            .executes(c -> bevries(c, false)))
        .then(Commands.literal("stil")
            .requires(KlasCommands::magLesgeven)
            .executes(c -> stil(c, true)))
        .then(Commands.literal("praat")
            .requires(KlasCommands::magLesgeven)
            .executes(c -> stil(c, false)))
        .then(Commands.literal("beurt")
            .requires(KlasCommands::magLesgeven)
            .then(Commands.literal("uit")
                .executes(c -> beurt(c, null)))
            .then(Commands.argument("speler", EntityArgument.player())
                .executes(c -> beurt(c, EntityArgument.getPlayer(c, "speler")))))
        .then(Commands.literal("omroep")
            .requires(KlasCommands::magLesgeven)
            .then(Commands.literal("aan")
                .executes(c -> omroep(c, true)))
            .then(Commands.literal("uit")
                .executes(c -> omroep(c, false))))
        .then(Commands.literal("bericht")
            .requires(KlasCommands::magLesgeven)
            .then(Commands.argument("tekst", StringArgumentType.greedyString())
                .executes(KlasCommands::bericht)))
        .then(Commands.literal("creatief")
            .requires(KlasCommands::magLesgeven)
            .then(Commands.literal("aan")
                .executes(c -> creatief(c, true)))
            .then(Commands.literal("uit")
                .executes(c -> creatief(c, false))))
        // /klas event houdt zelf niets bij: het roept de functies aan van de
        // event-kit die in de wereld staat.
        .then(Commands.literal("event")
            .requires(KlasCommands::magLesgeven)
            .then(Commands.literal("start")
                .then(Commands.argument("minuten", IntegerArgumentType.integer(1, 600))
                    .then(Commands.argument("thema", StringArgumentType.greedyString())
                        .executes(KlasCommands::eventStart))))
            .then(Commands.literal("stop")
                .executes(c -> event(c, "stop", "")))
            .then(Commands.literal("meedoen")
                .executes(c -> event(c, "meedoen", "")))
            .then(Commands.literal("winnaar")
                .then(Commands.argument("speler", EntityArgument.player())
                    .then(Commands.argument("titel", StringArgumentType.greedyString())
                        .executes(KlasCommands::eventWinnaar))))
            .then(Commands.literal("titel_weg")
                .then(Commands.argument("speler", EntityArgument.player())
                    .executes(c -> event(c, "titel_weg",
                        "{speler:\"" + EntityArgument.getPlayer(c, "speler")
                            .getGameProfile().name() + "\"}")))))
        // Veilige zones: binnen zo'n gebied spawnt niets meer vanzelf. Alleen
        // gamemasters mogen ze beheren.
        .then(Commands.literal("zone")
            .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
            .then(Commands.literal("hoek1")
                .executes(c -> hoek(c, 0)))
            .then(Commands.literal("hoek2")
                .executes(c -> hoek(c, 1)))
            .then(Commands.literal("maak")
                .then(Commands.argument("naam", StringArgumentType.word())
                    .executes(c -> zoneMaak(c, 0))
                    // Tweede variant: een gebied van zoveel blokken straal rond
                    // de speler.
                    .then(Commands.argument("straal", IntegerArgumentType.integer(1, 500))
                        .executes(c -> zoneMaak(c, IntegerArgumentType.getInteger(c, "straal"))))))
            .then(Commands.literal("weg")
                .then(Commands.argument("naam", StringArgumentType.word())
                    .executes(KlasCommands::zoneWeg)))
            .then(Commands.literal("lijst")
                .executes(KlasCommands::zoneLijst))
            .then(Commands.literal("hier")
                .executes(KlasCommands::zoneHier))));
  }

  /**
   * getPlayerOrException throws when the source is not a player, so this only works from a
   * player's own chat.
   */
  private static int creatief(CommandContext<CommandSourceStack> c, boolean aan)
      throws CommandSyntaxException {
    // Aan zet de speler in creatief, bijvoorbeeld om met Easy NPC figuren te
    // maken; uit zet hem terug in survival.
    ServerPlayer leraar = c.getSource().getPlayerOrException();
    leraar.setGameMode(aan ? GameType.CREATIVE : GameType.SURVIVAL);
    c.getSource().sendSuccess(() -> Component.literal(aan
        ? "Je staat in creatief. Je kunt nu ook figuren maken met Easy NPC."
        : "Je speelt weer gewoon mee."), false);
    return 1;
  }

  /**
   * Houdt alleen letters, cijfers, spaties en wat leestekens over, zodat de
   * tekst veilig in de functie-gegevens past, en kapt af op max tekens.
   */
  private static String veilig(String tekst, int max) {
    // The kept set has no quotes, backslashes or braces, so the result can sit inside a quoted
    // SNBT string. For example, "Huis & Tuin" becomes "Huis  Tuin", with the double space kept
    // because only the ends are trimmed.
    String schoon = tekst.replaceAll("[^\\p{L}\\p{N} !?.,:-]", "").trim();
    // Cutting can leave a trailing space, hence the second trim: a 45-character text cut at 40
    // whose fortieth character is a space comes back as 39 characters.
    return schoon.length() > max ? schoon.substring(0, max).trim() : schoon;
  }

  /**
   * Returns 1 once the function has been started, whatever the function itself does, because
   * voerUit discards the command result. gegevens, when not empty, is appended as the function's
   * argument compound.
   */
  private static int event(CommandContext<CommandSourceStack> c, String functie, String gegevens) {
    MinecraftServer server = c.getSource().getServer();
    // Geen event-kit, geen knop: dan meld dat helder in plaats van stil niets te doen.
    if (server.getFunctions().get(Identifier.fromNamespaceAndPath(
        "calnerel", "event/" + functie)).isEmpty()) {
      c.getSource().sendFailure(Component.literal(
          "De event-kit van Calnerel staat niet op deze server."));
      return 0;
    }
    voerUit(server, "function calnerel:event/" + functie
        + (gegevens.isEmpty() ? "" : " " + gegevens));
    return 1;
  }

  private static int eventStart(CommandContext<CommandSourceStack> c) {
    // Limited to 40 characters after sanitising. Input made only of removed characters, such as
    // "\"{}", ends up empty and is refused.
    String thema = veilig(StringArgumentType.getString(c, "thema"), 40);
    if (thema.isEmpty()) {
      c.getSource().sendFailure(Component.literal(
          "Geef een thema op, met gewone letters en cijfers."));
      return 0;
    }
    // Example: minuten 30 with thema "Kasteel" runs the start function with
    // {naam:"Bouwwedstrijd",thema:"Kasteel",minuten:30}. The minutes need no sanitising because
    // Brigadier already parsed them as an integer.
    return event(c, "start",
        "{naam:\"Bouwwedstrijd\",thema:\"" + thema + "\",minuten:"
            + IntegerArgumentType.getInteger(c, "minuten") + "}");
  }

  private static int eventWinnaar(CommandContext<CommandSourceStack> c)
      throws CommandSyntaxException {
    String titel = veilig(StringArgumentType.getString(c, "titel"), 24);
    if (titel.isEmpty()) {
      c.getSource().sendFailure(Component.literal(
          "Geef een titel op, bijvoorbeeld Bouwkampioen."));
      return 0;
    }
    // De id bestaat alleen uit kleine letters en cijfers, hoogstens 12 tekens.
    String id = titel.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    // A titel such as "!!!" passes veilig but leaves no a-z or 0-9, so the id falls back to
    // "kampioen".
    id = id.isEmpty() ? "kampioen" : id.substring(0, Math.min(12, id.length()));
    return event(c, "winnaar", "{speler:\""
        + EntityArgument.getPlayer(c, "speler").getGameProfile().name()
        + "\",id:\"" + id + "\",titel:\"" + titel + "\"}");
  }

  /**
   * Geeft de beurt aan een speler, of neemt hem weg (geen speler).
   */
  private static int beurt(CommandContext<CommandSourceStack> c, ServerPlayer speler) {
    // A null UUID clears the turn. Setting it replaces any previous holder, so only one player has
    // the turn at a time.
    Spraak.beurt = speler == null ? null : speler.getUUID();
    String tekst = speler == null
        ? "Niemand heeft nu de beurt."
        : speler.getGameProfile().name() + " heeft de beurt en mag praten.";
    // The true flag also reports the change to other operators, unlike the creatief and omroep
    // replies.
    c.getSource().sendSuccess(() -> Component.literal(tekst), true);
    if (speler != null) {
      speler.sendOverlayMessage(Component.literal("Jij hebt de beurt. Zeg het maar!"));
    }
    return 1;
  }

  /**
   * Omroep aan/uit. Met de omroep hoort iedereen de leraar, ook ver weg.
   * Zonder omroep is de leraar alleen dichtbij te horen.
   */
  private static int omroep(CommandContext<CommandSourceStack> c, boolean aan)
      throws CommandSyntaxException {
    // Keyed by the caller's UUID, so each teacher switches only their own broadcast, and several
    // can be on at once.
    UUID leraar = c.getSource().getPlayerOrException().getUUID();
    if (aan) Spraak.OMROEP.add(leraar);
    else Spraak.OMROEP.remove(leraar);
    c.getSource().sendSuccess(() -> Component.literal(aan
        ? "Omroep aan: iedereen hoort je nu, ook ver weg."
        : "Omroep uit: je bent weer alleen dichtbij te horen."), false);
    return 1;
  }

  // /klas zone hoek1 en hoek2: de aangewezen hoeken per speler, met de
  // dimensie waarin ze liggen.
  private record Hoeken(String dimensie, BlockPos[] hoek) {}

  /**
   * Only this file can reach the map. Entries are created or replaced here and never removed, so
   * corners stay until overwritten.
   */
  private static final Map<UUID, Hoeken> hoeken = new HashMap<>();

  private static int hoek(CommandContext<CommandSourceStack> c, int welke)
      throws CommandSyntaxException {
    ServerPlayer speler = c.getSource().getPlayerOrException();
    String dimensie = Zones.dimensie(speler.level());
    // The array inside the record is mutated in place, so after the first corner the same Hoeken
    // object stays in the map.
    Hoeken mijn = hoeken.get(speler.getUUID());
    // Staat de nieuwe hoek in een andere wereld, dan begin je opnieuw.
    if (mijn == null || !mijn.dimensie().equals(dimensie)) {
      mijn = new Hoeken(dimensie, new BlockPos[2]);
      hoeken.put(speler.getUUID(), mijn);
    }
    BlockPos pos = speler.blockPosition();
    mijn.hoek()[welke] = pos;
    // Only X and Z are reported because a zone covers the full height; welke + 1 turns index 0 or
    // 1 into corner 1 or 2.
    c.getSource().sendSuccess(() -> Component.literal("Hoek " + (welke + 1)
        + " staat op " + pos.getX() + ", " + pos.getZ()
        + ". Loop naar de andere hoek, of typ /klas zone maak <naam>."), false);
    return 1;
  }

  private static int zoneMaak(CommandContext<CommandSourceStack> c, int straal)
      throws CommandSyntaxException {
    ServerPlayer speler = c.getSource().getPlayerOrException();
    String naam = StringArgumentType.getString(c, "naam");
    // Names must be unique; Zones.metNaam returns null when the name is free.
    if (Zones.metNaam(naam) != null) {
      c.getSource().sendFailure(Component.literal(
          "Er is al een zone die " + naam + " heet."));
      return 0;
    }
    BlockPos a;
    BlockPos b;
    // A radius makes a square of side 2r+1 around the player. Example: r = 5 at X 100, Z 200 gives
    // 95..105 by 195..205, reported as 11 by 11.
    if (straal > 0) {
      a = speler.blockPosition().offset(-straal, 0, -straal);
      b = speler.blockPosition().offset(straal, 0, straal);
    } else {
      // Een WorldEdit-selectie gaat voor de aangewezen hoeken.
      BlockPos[] selectie = Zones.worldEditSelectie(speler);
      Hoeken mijn = hoeken.get(speler.getUUID());
      if (selectie != null) {
        a = selectie[0];
        b = selectie[1];
      } else if (mijn == null || mijn.hoek()[0] == null || mijn.hoek()[1] == null
          || !mijn.dimensie().equals(Zones.dimensie(speler.level()))) {
        c.getSource().sendFailure(Component.literal(
            "Selecteer eerst een gebied met WorldEdit (de houten bijl),"
                + " wijs twee hoeken aan met /klas zone hoek1 en hoek2,"
                + " of geef een straal op."));
        return 0;
      } else {
        a = mijn.hoek()[0];
        b = mijn.hoek()[1];
      }
    }
    // min/max normalise the two points, so the corners may be given in any order. The Y of a and b
    // is ignored.
    Zones.Zone zone = new Zones.Zone(naam, Zones.dimensie(speler.level()),
        Math.min(a.getX(), b.getX()), Math.min(a.getZ(), b.getZ()),
        Math.max(a.getX(), b.getX()), Math.max(a.getZ(), b.getZ()));
    Zones.voegToe(zone);
    // The +1 counts both edge blocks: minX 95 and maxX 105 give 11.
    c.getSource().sendSuccess(() -> Component.literal("Veilige zone " + naam
        + " gemaakt: " + (zone.maxX() - zone.minX() + 1) + " bij "
        + (zone.maxZ() - zone.minZ() + 1) + " blokken, van de bodem tot de"
        + " hemel. Hier spawnt niets meer vanzelf."), true);
    return 1;
  }

  private static int zoneWeg(CommandContext<CommandSourceStack> c) {
    String naam = StringArgumentType.getString(c, "naam");
    // verwijder reports whether a zone by that name existed, which decides between failure and
    // success.
    if (!Zones.verwijder(naam)) {
      c.getSource().sendFailure(Component.literal(
          "Er is geen zone die " + naam + " heet."));
      return 0;
    }
    c.getSource().sendSuccess(() -> Component.literal("Veilige zone " + naam
        + " is weg."), true);
    return 1;
  }

  private static int zoneLijst(CommandContext<CommandSourceStack> c) {
    if (Zones.alle().isEmpty()) {
      c.getSource().sendSuccess(() -> Component.literal(
          "Er zijn nog geen veilige zones."), false);
      // The return value is the command result: 0 when there are no zones, otherwise the number of
      // zones listed, one message per zone.
      return 0;
    }
    for (Zones.Zone z : Zones.alle()) {
      c.getSource().sendSuccess(() -> Component.literal(z.naam() + ": van "
          + z.minX() + ", " + z.minZ() + " tot " + z.maxX() + ", " + z.maxZ()
          + " (" + z.dimensie() + ")"), false);
    }
    return Zones.alle().size();
  }

  private static int zoneHier(CommandContext<CommandSourceStack> c)
      throws CommandSyntaxException {
    ServerPlayer speler = c.getSource().getPlayerOrException();
    // Zones.bij returns null outside every zone; the result 1 or 0 says whether the player stands
    // in one.
    Zones.Zone zone = Zones.bij(speler.level(), speler.blockPosition());
    c.getSource().sendSuccess(() -> Component.literal(zone == null
        ? "Je staat niet in een veilige zone."
        : "Je staat in de veilige zone " + zone.naam() + "."), false);
    return zone == null ? 0 : 1;
  }

  private static int leraar(CommandContext<CommandSourceStack> c, boolean aan)
      throws CommandSyntaxException {
    ServerPlayer speler = EntityArgument.getPlayer(c, "speler");
    // Leraar.maak does the actual change; the rest only informs the caller, other operators and
    // the chosen player.
    Leraar.maak(speler, aan);
    String naam = speler.getGameProfile().name();
    c.getSource().sendSuccess(() -> Component.literal(
        naam + (aan ? " is nu leraar." : " is geen leraar meer.")), true);
    speler.sendSystemMessage(Component.literal(
        aan ? "Je bent nu leraar in Calnerel!" : "Je bent geen leraar meer."));
    return 1;
  }

  private static int verzamel(CommandContext<CommandSourceStack> c)
      throws CommandSyntaxException {
    ServerPlayer leraar = c.getSource().getPlayerOrException();
    // Targets every player without the kv_leraar tag and teleports them to the caller by name. The
    // command runs as the server, so a teacher without gamemaster rights can still use it.
    voerUit(c.getSource().getServer(),
        "tp @a[tag=!kv_leraar] " + leraar.getGameProfile().name());
    titel(c.getSource().getServer(), "Iedereen verzamelen!", "Luister even naar de leraar");
    return 1;
  }

  /**
   * Bevriezen zet met een attribuut-modifier de bewegingssnelheid en de
   * sprongkracht van alle niet-leraren op nul; vrij haalt die modifier weer weg.
   */
  private static int bevries(CommandContext<CommandSourceStack> c, boolean aan) {
    MinecraftServer server = c.getSource().getServer();
    // The static flag is set before the commands run, whatever they achieve, so it follows the
    // last bevries or vrij call.
    bevroren = aan;
    String doel = "@a[tag=!kv_leraar]";
    // attribute neemt maar één doel, dus execute voert het voor elke speler apart uit.
    if (aan) {
      // add_multiplied_total multiplies the final value by 1 + amount, so -1 makes speed and jump
      // strength zero, for example 0.1 × (1 - 1) = 0. The selector is evaluated now, so only
      // players online at this moment get the modifier.
      voerUit(server, "execute as " + doel + " run attribute @s"
          + " minecraft:movement_speed modifier add kippenvalleiklas:bevries -1 add_multiplied_total");
      voerUit(server, "execute as " + doel + " run attribute @s"
          + " minecraft:jump_strength modifier add kippenvalleiklas:bevries -1 add_multiplied_total");
      titel(server, "Iedereen opletten!", "Even niet bewegen");
    } else {
      // De modifier wordt bij alle spelers weggehaald, niet alleen bij niet-leraren.
      voerUit(server, "execute as @a run attribute @s"
          + " minecraft:movement_speed modifier remove kippenvalleiklas:bevries");
      voerUit(server, "execute as @a run attribute @s"
          + " minecraft:jump_strength modifier remove kippenvalleiklas:bevries");
      titel(server, "Je mag weer!", "Veel plezier");
    }
    c.getSource().sendSuccess(
        () -> Component.literal(aan ? "De klas staat stil." : "De klas mag weer bewegen."), true);
    return 1;
  }

  private static int stil(CommandContext<CommandSourceStack> c, boolean aan) {
    stil = aan;
    // Both flags are set together, so this class and Spraak agree on whether the class is
    // silenced.
    Spraak.stil = aan;
    // Als iedereen weer mag praten, vervalt de beurt.
    if (!aan) Spraak.beurt = null;
    voerUit(c.getSource().getServer(),
        "tellraw @a {\"text\":\""
            + (aan ? "De chat en de microfoons staan even uit. Luister naar de leraar."
                   : "Je mag weer praten en chatten!")
            + "\",\"color\":\"yellow\"}");
    return 1;
  }

  private static int bericht(CommandContext<CommandSourceStack> c) {
    titel(c.getSource().getServer(),
        StringArgumentType.getString(c, "tekst"), "");
    return 1;
  }

  private static void titel(MinecraftServer server, String titel, String ondertitel) {
    // Times are in ticks: 10 to fade in, 70 to stay and 20 to fade out, that is 0.5, 3.5 and 1
    // second. Timing and subtitle come first because the subtitle only appears once the title
    // command is sent.
    voerUit(server, "title @a times 10 70 20");
    voerUit(server, "title @a subtitle {\"text\":\"" + escape(ondertitel) + "\",\"color\":\"yellow\"}");
    voerUit(server, "title @a title {\"text\":\"" + escape(titel) + "\",\"color\":\"gold\",\"bold\":true}");
  }

  private static void voerUit(MinecraftServer server, String cmd) {
    // Uses the server's own command source with output suppressed, so the helper commands print
    // nothing in chat, and their results are thrown away.
    server.getCommands().performPrefixedCommand(
        server.createCommandSourceStack().withSuppressedOutput(), cmd);
  }

  private static String escape(String s) {
    // Backslashes are doubled before quotes are escaped; the other order would double the
    // backslashes just added for quotes. Example: a"b becomes a\"b.
    return s.replace("\\", "\\\\").replace("\"", "\\\"");
  }
}
