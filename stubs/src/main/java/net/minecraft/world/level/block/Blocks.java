// Stand-in for Minecraft's Blocks: only minecraft:air.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(Identifier.parse("air"),
            new Block(BlockBehaviour.Properties.of().replaceable().noCollision()));

    private Blocks() {}
}
