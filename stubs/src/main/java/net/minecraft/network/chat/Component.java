// Stand-in for Minecraft's Component: a literal or translatable text, resolved through the nl_nl language files.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Minecraft resolves keys through the current language and its own %s parser. This stub always
 * reads the nl_nl files and fills in arguments with String.format.
 */
public final class Component {
    private static Map<String, String> taal;

    private final String tekst;
    private final Object[] argumenten;
    private final boolean vertaalbaar;
    private final Style style;

    private Component(String tekst, Object[] argumenten, boolean vertaalbaar, Style style) {
        this.tekst = tekst;
        this.argumenten = argumenten;
        this.vertaalbaar = vertaalbaar;
        this.style = style;
    }

    public static Component literal(String tekst) {
        return new Component(tekst, new Object[0], false, Style.EMPTY);
    }

    public static Component translatable(String sleutel, Object... argumenten) {
        return new Component(sleutel, argumenten, true, Style.EMPTY);
    }

    public Component withStyle(UnaryOperator<Style> aanpassing) {
        return new Component(tekst, argumenten, vertaalbaar, aanpassing.apply(style));
    }

    /**
     * Every formatting code becomes the colour here. Minecraft applies bold, italic and the like
     * as their own style flags.
     */
    public Component withStyle(ChatFormatting kleur) {
        return withStyle(s -> s.withColor(kleur));
    }

    public String getString() {
        if (!vertaalbaar) {
            return tekst;
        }
        String patroon = taal().get(tekst);
        if (patroon == null) {
            return tekst;
        }
        Object[] waarden = new Object[argumenten.length];
        for (int i = 0; i < waarden.length; i++) {
            waarden[i] = argumenten[i] instanceof Component c ? c.getString() : String.valueOf(argumenten[i]);
        }
        return String.format(patroon, waarden);
    }

    @Override
    public String toString() {
        return getString();
    }

    // Alle assets/<namespace>/lang/nl_nl.json op het classpath, eenmaal ingelezen.
    private static synchronized Map<String, String> taal() {
        if (taal == null) {
            taal = new HashMap<>();
            Map<net.minecraft.resources.Identifier, Resource> bestanden = ResourceManager.ASSETS.listResources(
                    "lang", id -> id.getPath().endsWith("/nl_nl.json"));
            for (Resource bestand : bestanden.values()) {
                try (Reader lezer = bestand.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(lezer).getAsJsonObject();
                    json.entrySet().forEach(e -> taal.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception fout) {
                    throw new IllegalStateException("Taalbestand onleesbaar: " + bestand, fout);
                }
            }
        }
        return taal;
    }
}
