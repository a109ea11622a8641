// Stand-in for Minecraft's Level: one world held in memory, with block updates to neighbours.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

/**
 * Keeps blocks and block entities in plain maps, with air for any position not stored; unlike
 * Minecraft there are no chunks, so isLoaded always answers true and isClientSide always false.
 */
public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(
            Identifier.parse("dimension"), Identifier.parse("overworld"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blokken = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final WorldBorder border = new WorldBorder();
    private RandomSource random = RandomSource.create(0);
    protected long gameTime;
    protected long dayTime = 6000;
    // Deeltjes en geluiden, zodat een run of test ze kan lezen.
    public final List<String> gebeurtenissen = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return false;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setRandom(RandomSource random) {
        this.random = random;
    }

    public WorldBorder getWorldBorder() {
        return border;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < MIN_Y || pos.getY() >= MAX_Y;
    }

    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blokken.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    // Zet het blok, maakt of sloopt zijn block entity en laat de zes buren hun vorm bijwerken.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and there is no build-height check, unlike Minecraft, where
        // setBlock returns false outside that height; here each neighbour that is not air gets
        // updateShape, and any change recurses through setBlock.
        BlockState oud = getBlockState(pos);
        if (oud.equals(state)) {
            return false;
        }
        if (state.is(Blocks.AIR)) {
            blokken.remove(pos);
        } else {
            blokken.put(pos, state);
        }
        if (oud.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof BaseEntityBlock blok) {
                BlockEntity nieuw = blok.newBlockEntity(pos, state);
                if (nieuw != null) {
                    nieuw.setLevel(this);
                    blockEntities.put(pos, nieuw);
                }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
        }
        for (Direction richting : Direction.values()) {
            BlockPos buurPos = pos.relative(richting);
            BlockState buur = getBlockState(buurPos);
            if (!buur.is(Blocks.AIR)) {
                BlockState bijgewerkt = buur.updateShape(this, this, buurPos, richting.getOpposite(), pos, state, random);
                if (!bijgewerkt.equals(buur)) {
                    setBlock(buurPos, bijgewerkt, flags);
                }
            }
        }
        return true;
    }

    public boolean canSeeSky(BlockPos pos) {
        // Any block above that is not air counts as cover, unlike Minecraft, which goes by sky
        // light.
        for (int y = pos.getY(); y < MAX_Y; y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).is(Blocks.AIR)) {
                return false;
            }
        }
        return true;
    }

    // Daglicht naar de tijd van de dag: vol overdag, minder bij schemer, weinig 's nachts.
    public int getEffectiveSkyBrightness(BlockPos pos) {
        long tijd = Math.floorMod(dayTime, 24000L);
        return tijd < 12000 ? 15 : tijd < 13800 || tijd >= 22200 ? 9 : 4;
    }

    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        BlockEntity blok = getBlockEntity(pos);
        return blok == null ? null : capability.getCapability(blok, context);
    }

    public void playSound(@Nullable Player speler, BlockPos pos, SoundEvent geluid, SoundSource bron, float volume, float toon) {
        gebeurtenissen.add("geluid " + geluid.naam() + " bij " + pos);
    }
}
