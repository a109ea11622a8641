package nl.calnerel.klas.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * De verticale stroombalk die op de machineschermen van onder naar boven wordt opgevuld, met een
 * tooltip die de stroom en de inhoud toont.
 */
final class Stroombalk {

    /** Positie van de balk, gerekend vanaf de linkerbovenhoek van het scherm. */
    static final int X = 10;

    static final int Y = 17;

    /** De breedte en hoogte van het opvullende deel. */
    static final int BREEDTE = 8;

    static final int HOOGTE = 52;

    /** Locatie van het opvullende deel in de achtergrond-PNG. */
    static final int TEXTURE_X = 176;

    /**
     * The fill sprite sits below the arrow sprite, which spans v = 0 to 16.
     */
    static final int TEXTURE_Y = 20;

    private Stroombalk() {}

    static void teken(
            GuiGraphicsExtractor graphics,
            Font font,
            Identifier texture,
            int schermX,
            int schermY,
            int stroom,
            int inhoud,
            int muisX,
            int muisY) {
        // Fill height scaled to 52 pixels and rounded up; capacity zero or less yields zero, which
        // also avoids a division by zero. Power 30 of 100 gives ceil(15.6) = 16.
        int hoogte = inhoud <= 0 ? 0 : Mth.ceil((float) HOOGTE * stroom / inhoud);
        if (hoogte > 0) {
            // Top edge and sprite v both move down by the unfilled part, so the bar grows from the
            // bottom and reveals the matching lower slice of the sprite.
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    texture,
                    schermX + X,
                    schermY + Y + HOOGTE - hoogte,
                    TEXTURE_X,
                    TEXTURE_Y + HOOGTE - hoogte,
                    BREEDTE,
                    hoogte,
                    256,
                    256);
        }
        // Tooltip hit area is the whole bar, including the unfilled part; right and bottom edges
        // are exclusive.
        if (muisX >= schermX + X
                && muisX < schermX + X + BREEDTE
                && muisY >= schermY + Y
                && muisY < schermY + Y + HOOGTE) {
            graphics.setTooltipForNextFrame(
                    font, Component.translatable("bericht.kippenvalleiklas.stroom", stroom, inhoud), muisX, muisY);
        }
    }
}
