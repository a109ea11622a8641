/*
 * Links each machine menu type to the screen that opens for it on the client. The assembler,
 * labtafel and versneller menus share AssemblerScreen and differ only in the texture name they
 * pass.
 */
package nl.calnerel.klas.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import nl.calnerel.klas.KlasMod;

/** Schermkoppelingen voor het scheikundig onderdeel van Klas. */
@EventBusSubscriber(modid = "kippenvalleiklas", value = Dist.CLIENT)
public final class KlasClient {

    private KlasClient() {}

    @SubscribeEvent
    public static void schermen(RegisterMenuScreensEvent event) {
        event.register(KlasMod.ONTLEDER_MENU.get(), OntlederScreen::new);
        // The lambda fixes the texture name that AssemblerScreen turns into
        // textures/gui/<name>.png. The constructor references used for the other two screens fit
        // because those screens take exactly menu, inventory and title.
        event.register(
                KlasMod.ASSEMBLER_MENU.get(),
                (menu, inventory, titel) -> new AssemblerScreen(menu, inventory, titel, "assembler"));
        event.register(
                KlasMod.LABTAFEL_MENU.get(),
                (menu, inventory, titel) -> new AssemblerScreen(menu, inventory, titel, "labtafel"));
        event.register(
                KlasMod.VERSNELLER_MENU.get(),
                (menu, inventory, titel) -> new AssemblerScreen(menu, inventory, titel, "versneller"));
        event.register(KlasMod.LUCHTPOMP_MENU.get(), LuchtpompScreen::new);
    }
}
