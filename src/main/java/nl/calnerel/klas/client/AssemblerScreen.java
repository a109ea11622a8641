/*
 * Draws the shared machine screen for three menus. Each frame, extractBackground first lays down
 * the full background chosen at construction. It then draws a progress arrow whose width follows
 * menu.voortgang(). Last comes the power bar, which Stroombalk draws from menu.stroom() and
 * menu.stroomInhoud(). Later blits land on top of earlier ones, which is why the background comes
 * first.
 */
package nl.calnerel.klas.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import nl.calnerel.klas.scheikunde.AssemblerMenu;

/**
 * Het schermpje van de assembler, de labtafel en de versneller: een voortgangspijl en een
 * stroombalk. De achtergrond-PNG wordt per machine meegegeven.
 */
public class AssemblerScreen extends AbstractContainerScreen<AssemblerMenu> {

    /**
     * One sheet holds the background, the arrow strip at u=176, v=0 and the bar strip that
     * Stroombalk reads.
     */
    private final Identifier achtergrond;

    /**
     * The texture argument is a bare name: "labtafel" becomes
     * kippenvalleiklas:textures/gui/labtafel.png. The panel is 176 by 166, and those are the
     * imageWidth and imageHeight used below.
     */
    public AssemblerScreen(AssemblerMenu menu, Inventory inventory, Component title, String texture) {
        super(menu, inventory, title, 176, 166);
        this.achtergrond =
                Identifier.fromNamespaceAndPath("kippenvalleiklas", "textures/gui/" + texture + ".png");
    }

    @Override
    public void extractBackground(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        // Copies the top-left imageWidth by imageHeight region of a 256x256 sheet to the panel's
        // corner.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                achtergrond,
                x,
                y,
                0,
                0,
                imageWidth,
                imageHeight,
                256,
                256);

        // Rounded up, so any positive progress shows at least one pixel. A progress of 0.5 gives
        // 12 of 24 pixels, and 0.01 gives 1.
        int breedte = Mth.ceil(menu.voortgang() * 24.0F);
        if (breedte > 0) {
            // Only the left breedte pixels of the 17-high arrow are copied, so the arrow fills
            // from left to right at offset 90,35.
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    achtergrond,
                    x + 90,
                    y + 35,
                    176,
                    0,
                    breedte,
                    17,
                    256,
                    256);
        }

        // Stroombalk gets the font and mouse position because it sets the hover tooltip as well as
        // drawing the bar.
        Stroombalk.teken(
                graphics,
                this.font,
                achtergrond,
                x,
                y,
                menu.stroom(),
                menu.stroomInhoud(),
                mouseX,
                mouseY);
    }
}
