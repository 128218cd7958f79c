// Stand-in for Minecraft's DustParticleOptions
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(1.0F, 0.0F, 0.0F, 1.0F); // REDSTONE

    private final float red;
    private final float green;
    private final float blue;
    private final float scale;

    private DustParticleOptions(float red, float green, float blue, float scale) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "minecraft:dust " + red + " " + green + " " + blue + " " + scale;
    }
}
