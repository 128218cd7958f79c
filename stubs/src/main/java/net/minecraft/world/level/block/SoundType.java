// Stand-in for Minecraft's SoundType
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone"); // STONE, the default
    public static final SoundType f_56743_ = new SoundType("metal"); // METAL
    public static final SoundType f_56716_ = new SoundType("netherite_block"); // ? the warden shrine's sound; meaning unsure

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
