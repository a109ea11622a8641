package nl.calnerel.klas.stroom;

/**
 * Een blok dat stroom bewaart.
 * {@link #stroom()} is de opslag zelf; {@link #soort()} zegt of het blok
 * bron, batterij of machine is.
 */
public interface StroomHouder {
    /** De opslag van dit blok. */
    Stroom stroom();

    /** Wat het net ermee doen kan. */
    Soort soort();

    enum Soort {
        /** Levert stroom aan het net. */
        BRON,
        /** Slaat stroom op; het net trekt er alleen uit als dat gevraagd wordt. */
        BATTERIJ,
        /** Verbruikt stroom. */
        MACHINE
    }
}
