package nl.calnerel.klas;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import nl.calnerel.klas.proefjes.PeriodiekBordBlock;

/** Het groene schoolbord: een bord zoals het periodiek bord, naar de speler gekeerd. */
public class SchoolbordBlock extends PeriodiekBordBlock {
    /**
     * Its own codec, so a decoded schoolbord comes back as SchoolbordBlock and not as
     * PeriodiekBordBlock.
     */
    public static final MapCodec<SchoolbordBlock> CODEC = simpleCodec(SchoolbordBlock::new);

    public SchoolbordBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
