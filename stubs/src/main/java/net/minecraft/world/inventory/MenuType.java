// Stand-in for Minecraft's MenuType: makes the client's copy of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public final class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> maker;

    /**
     * The feature flags are ignored here.
     */
    public MenuType(MenuSupplier<T> maker, FeatureFlagSet flags) {
        this.maker = maker;
    }

    public T create(int containerId, Inventory inventory) {
        return maker.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
