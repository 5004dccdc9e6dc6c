// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    public DifficultyInstance(Difficulty difficulty, long dayTime, long chunkInhabitedTime, float moonBrightness) { this.difficulty = difficulty; }
}
