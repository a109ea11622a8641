// Stand-in for NeoForge's RegisterMenuScreensEvent: keeps the screen factory of each menu type.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

/**
 * A second register for one menu type replaces the factory here, where Minecraft's MenuScreens
 * throws; maakScherm has no NeoForge counterpart.
 */
public class RegisterMenuScreensEvent extends Event {
    private final Map<MenuType<?>, ScreenConstructor<?, ?>> schermen = new HashMap<>();

    public <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> maker) {
        schermen.put(type, maker);
    }

    // Het scherm bij een geopend menu, zoals de client het maakt.
    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> AbstractContainerScreen<M> maakScherm(M menu, Inventory inventory, Component titel) {
        ScreenConstructor<M, AbstractContainerScreen<M>> maker =
                (ScreenConstructor<M, AbstractContainerScreen<M>>) schermen.get(menu.getType());
        if (maker == null) {
            throw new IllegalStateException("Geen scherm voor " + menu.getType());
        }
        return maker.create(menu, inventory, titel);
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U> {
        U create(M menu, Inventory inventory, Component title);
    }
}
