// Stand-in for Minecraft's Player: inventory, profile, open menu and the messages the player is shown.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public @Nullable AbstractContainerMenu containerMenu;
    private int volgendMenu;
    // Alles wat de speler te zien kreeg, in volgorde ("chat: ..." of "balk: ...").
    public final List<String> berichten = new ArrayList<>();

    protected Player(Level level, GameProfile gameProfile) {
        super(gameProfile.id(), level);
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(Component tekst) {
        berichten.add("chat: " + tekst.getString());
    }

    public void sendOverlayMessage(Component tekst) {
        berichten.add("balk: " + tekst.getString());
    }

    public void openMenu(MenuProvider provider) {
        // Ids count up without end and nothing is sent; Minecraft's server player wraps ids
        // through 1 to 100, and its openMenu returns an OptionalInt.
        containerMenu = provider.createMenu(++volgendMenu, inventory, this);
    }
}
