// Stand-in for Minecraft's BlockBehaviour: block properties and the overridable block behaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import java.util.function.ToIntFunction;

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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    protected abstract MapCodec<? extends Block> codec();

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return VoxelShape.VOL;
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction richting, BlockPos buurPos, BlockState buur, RandomSource random) {
        return state;
    }

    public static class Properties {
        ToIntFunction<BlockState> licht = state -> 0;
        float hardheid;
        boolean botsen = true;
        boolean vervangbaar;
        PushReaction duwen = PushReaction.NORMAL;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor kleur) {
            // The colour is ignored here, unlike Minecraft, which sets the block's map colour;
            // sound, noOcclusion and requiresCorrectToolForDrops below drop their effect the same
            // way.
            return this;
        }

        public Properties strength(float hardheid) {
            return strength(hardheid, hardheid);
        }

        public Properties strength(float hardheid, float weerstand) {
            // The resistance is dropped, unlike Minecraft, which keeps it for explosions.
            this.hardheid = hardheid;
            return this;
        }

        public Properties sound(SoundType geluid) {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> licht) {
            this.licht = licht;
            return this;
        }

        public Properties noCollision() {
            this.botsen = false;
            return this;
        }

        public Properties instabreak() {
            return strength(0);
        }

        public Properties pushReaction(PushReaction duwen) {
            this.duwen = duwen;
            return this;
        }

        public Properties replaceable() {
            this.vervangbaar = true;
            return this;
        }
    }
}
