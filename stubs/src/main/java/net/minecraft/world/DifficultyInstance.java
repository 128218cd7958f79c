// Stand-in for Minecraft's DifficultyInstance
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    /**
     * The game's DifficultyInstance also takes the day time, the inhabited time and the moon
     * phase.
     */
    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }
}
