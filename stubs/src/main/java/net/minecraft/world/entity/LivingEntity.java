// Stand-in for Minecraft's LivingEntity: an entity with hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> handen = new EnumMap<>(InteractionHand.class);

    protected LivingEntity(UUID uuid, Level level) {
        super(uuid, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return handen.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        handen.put(hand, stack);
    }
}
