// Stand-in for NeoForge's BlockCapability: what a block entity type exposes to its neighbours.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

/**
 * Finds providers by block entity type alone, where NeoForge's getCapability takes a level and
 * position.
 */
public final class BlockCapability<T, C> {
    private final String naam;
    private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    BlockCapability(String naam) {
        this.naam = naam;
    }

    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void voegToe(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    public @Nullable T getCapability(BlockEntity blok, @Nullable C context) {
        ICapabilityProvider<BlockEntity, C, T> provider = providers.get(blok.getType());
        return provider == null ? null : provider.getCapability(blok, context);
    }

    @Override
    public String toString() {
        return naam;
    }
}
