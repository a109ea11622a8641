package nl.calnerel.klas;

/**
 * De verbindingen: stoffen uit het dagelijks leven die de assembler en de labtafel uit elementen
 * maken en die de ontleder weer uit elkaar haalt.
 */
public final class Verbindingen {

    /**
     * Holds only ALLE. The creative tab and the lore test both walk this array in order, so
     * reordering it reorders the tab.
     */
    private Verbindingen() {}

    /**
     * Eén verbinding: de item-id, de formule en de toestand (vast, vloeibaar of gas), die een
     * "toestand.kippenvalleiklas."-sleutel heeft.
     */
    public record Verbinding(String id, String formule, String toestand) {}

    /** Alle verbindingen, in de volgorde van het tabblad. */
    public static final Verbinding[] ALLE = {
        new Verbinding("water", "H\u2082O", "vloeibaar"),
        new Verbinding("waterstofperoxide", "H\u2082O\u2082", "vloeibaar"),
        new Verbinding("koolstofdioxide", "CO\u2082", "gas"),
        new Verbinding("methaan", "CH\u2084", "gas"),
        new Verbinding("ammoniak", "NH\u2083", "gas"),
        new Verbinding("keukenzout", "NaCl", "vast"),
        new Verbinding("kalk", "CaCO\u2083", "vast"),
        new Verbinding("roest", "Fe\u2082O\u2083", "vast"),
        new Verbinding("suiker", "C\u2086H\u2081\u2082O\u2086", "vast"),
        new Verbinding("alcohol", "C\u2082H\u2086O", "vloeibaar"),
    };
}
