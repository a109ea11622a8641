// Stand-in for Minecraft's BlockState: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> waarden;

    BlockState(Block block, Map<Property<?>, Comparable<?>> waarden) {
        this.block = block;
        this.waarden = waarden;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block ander) {
        return block == ander;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> waarde = waarden.get(property);
        if (waarde == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) waarde;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V waarde) {
        if (!waarden.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(waarde)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + waarde);
        }
        // Builds a new object on every call, unlike Minecraft, where each combination of values is
        // one shared instance, so states here must be compared with equals, not ==.
        Map<Property<?>, Comparable<?>> nieuw = new LinkedHashMap<>(waarden);
        nieuw.put(property, waarde);
        return new BlockState(block, nieuw);
    }

    public boolean canBeReplaced() {
        return block.properties().vervangbaar;
    }

    public int getLightEmission() {
        return block.properties().licht.applyAsInt(this);
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties().hardheid;
    }

    public PushReaction getPistonPushReaction() {
        return block.properties().duwen;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return block.getShape(this, level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.properties().botsen ? getShape(level, pos) : VoxelShape.LEEG;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction richting,
            BlockPos buurPos, BlockState buur, RandomSource random) {
        return block.updateShape(this, level, ticks, pos, richting, buurPos, buur, random);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.waarden.equals(waarden);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + waarden.hashCode();
    }

    @Override
    public String toString() {
        return block + (waarden.isEmpty() ? "" : waarden.toString());
    }
}
