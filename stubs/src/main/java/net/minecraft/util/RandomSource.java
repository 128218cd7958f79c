// Stand-in for Minecraft's RandomSource
package net.minecraft.util;

import java.util.Random;

/**
 * This stub is a class; in the game, RandomSource is an interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public float m_188501_() { // nextFloat
        return random.nextFloat();
    }

    public int m_188503_(int bound) { // nextInt
        return random.nextInt(bound);
    }
}
