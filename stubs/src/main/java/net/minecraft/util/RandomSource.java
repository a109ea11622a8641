// Stand-in for Minecraft's RandomSource, over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int grens);

    static RandomSource create(long zaad) {
        return new Random(zaad)::nextInt;
    }
}
