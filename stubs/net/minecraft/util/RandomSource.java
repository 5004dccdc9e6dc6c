// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandomSource(System.nanoTime() ^ 0x5DEECE66DL); }

    static RandomSource m_216343_() { return new JavaRandomSource(java.util.concurrent.ThreadLocalRandom.current().nextLong()); }

    void m_188584_(long seed);

    int m_188503_(int bound);

    float m_188501_();

    double m_188500_();

    default int m_216339_(int min, int max) { return m_188503_(max - min + 1) + min; }
}
