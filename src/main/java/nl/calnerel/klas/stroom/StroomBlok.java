package nl.calnerel.klas.stroom;

/**
 * Merkteken voor blokken die bij het stroomnet horen.
 */
public interface StroomBlok {
}
