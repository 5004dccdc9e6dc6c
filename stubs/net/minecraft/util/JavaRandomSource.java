// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

import java.util.Random;

// RandomSource over java.util.Random (the same generator as the game's legacy random).
final class JavaRandomSource implements RandomSource {
    private final Random random;

    JavaRandomSource(long seed) { this.random = new Random(seed); }

    public void m_188584_(long seed) { random.setSeed(seed); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float m_188501_() { return random.nextFloat(); }
    public double m_188500_() { return random.nextDouble(); }
}
