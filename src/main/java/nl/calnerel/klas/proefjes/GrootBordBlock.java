package nl.calnerel.klas.proefjes;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jspecify.annotations.Nullable;

/**
 * Het periodiek systeem in het groot: een {@value #BREED} bij {@value #HOOG} raster. Elke
 * blokeenheid weet welke kolom en rij in het bord hij toont, en verdwijnt zodra het bord erachter
 * weg is.
 */
public class GrootBordBlock extends PeriodiekBordBlock {
  public static final MapCodec<GrootBordBlock> CODEC = simpleCodec(GrootBordBlock::new);

  /**
   * KOLOM and RIJ are built from these sizes, so changing them changes the valid block state
   * values too.
   */
  public static final int BREED = 9;
  public static final int HOOG = 5;

  /** Welke kolom van het bord dit blok is. */
  public static final IntegerProperty KOLOM = IntegerProperty.create("kolom", 0, BREED - 1);

  public static final IntegerProperty RIJ = IntegerProperty.create("rij", 0, HOOG - 1);
  /**
   * With BREED 9 this is column 4, so the placed block sits in the centre of the bottom row.
   */
  private static final int MIDDEN = BREED / 2;

  public GrootBordBlock(BlockBehaviour.Properties properties) {
    super(properties);
    registerDefaultState(stateDefinition.any()
        .setValue(FACING, Direction.NORTH)
        .setValue(KOLOM, MIDDEN)
        .setValue(RIJ, 0));
  }

  @Override
  protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
    return CODEC;
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    super.createBlockStateDefinition(builder);
    builder.add(KOLOM, RIJ);
  }

  /** Naar rechts aanzicht van de kijker. */
  private static Direction rechts(Direction voorkant) {
    // The column axis is the counter-clockwise turn of FACING. For FACING north that is west.
    return voorkant.getCounterClockWise();
  }

  /** De plek van het deel op kolom en rij, gerekend vanaf dit blok. */
  private static BlockPos plek(BlockPos pos, BlockState state, int kolom, int rij) {
    return pos.relative(rechts(state.getValue(FACING)), kolom - state.getValue(KOLOM))
        .above(rij - state.getValue(RIJ));
  }

  /** Het geplaatste blok is het middelste onderste deel; alle andere plekken moeten vrij zijn. */
  @Override
  public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
    // The placed block is forced to the middle bottom part, so plek below measures from that spot.
    BlockState state = super.getStateForPlacement(context)
        .setValue(KOLOM, MIDDEN)
        .setValue(RIJ, 0);
    Level level = context.getLevel();
    BlockPos pos = context.getClickedPos();
    for (int kolom = 0; kolom < BREED; kolom++) {
      for (int rij = 0; rij < HOOG; rij++) {
        // Every one of the BREED times HOOG parts must be free, inside the world border and within
        // build height. Otherwise placement is refused.
        BlockPos deel = plek(pos, state, kolom, rij);
        if (!deel.equals(pos)
            && (!level.getBlockState(deel).canBeReplaced()
                || !level.getWorldBorder().isWithinBounds(deel)
                || level.isOutsideBuildHeight(deel))) {
          return null;
        }
      }
    }
    return state;
  }

  @Override
  public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity door, ItemStack stack) {
    super.setPlacedBy(level, pos, state, door, stack);
    for (int kolom = 0; kolom < BREED; kolom++) {
      for (int rij = 0; rij < HOOG; rij++) {
        BlockPos deel = plek(pos, state, kolom, rij);
        // The clicked spot already holds the placed block, so only the other parts are set. Flag 3
        // updates neighbours and clients.
        if (!deel.equals(pos)) {
          level.setBlock(deel, state.setValue(KOLOM, kolom).setValue(RIJ, rij), 3);
        }
      }
    }
  }

  /** Een deel verdwijnt zodra een buurdeel binnen het bord ontbreekt. */
  @Override
  protected BlockState updateShape(
      BlockState state,
      LevelReader level,
      ScheduledTickAccess ticks,
      BlockPos pos,
      Direction richting,
      BlockPos buurPos,
      BlockState buur,
      RandomSource random) {
    Direction rechts = rechts(state.getValue(FACING));
    // Turns the neighbour direction into the kolom and rij that neighbour should have. Up and down
    // change only the row; sideways changes only the column.
    int kolom = state.getValue(KOLOM)
        + (richting == rechts ? 1 : richting == rechts.getOpposite() ? -1 : 0);
    int rij = state.getValue(RIJ) + (richting == Direction.UP ? 1 : richting == Direction.DOWN ? -1 : 0);

    // buren buiten het bord of voor en achter het bord tellen niet mee
    boolean buitenBord = kolom < 0 || kolom >= BREED || rij < 0 || rij >= HOOG;
    // Neighbours along FACING are in front of or behind the board, so their changes never break
    // it.
    boolean anderVlak = richting.getAxis() == state.getValue(FACING).getAxis();
    if (buitenBord || anderVlak) {
      return state;
    }

    // de buur moet het verwachte deel van hetzelfde bord zijn
    boolean heel = buur.is(this)
        && buur.getValue(FACING) == state.getValue(FACING)
        && buur.getValue(KOLOM) == kolom
        && buur.getValue(RIJ) == rij;
    // A missing or wrong part turns this part into air. That change reaches its own neighbours, so
    // the whole board falls apart one part at a time.
    return heel ? state : Blocks.AIR.defaultBlockState();
  }
}
