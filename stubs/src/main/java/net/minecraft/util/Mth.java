// Stand-in for Minecraft's Mth
package net.minecraft.util;

public class Mth {
    /**
     * Exact here; Minecraft reads a lookup table.
     */
    public static float m_14031_(float radians) { // sin
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) { // cos
        return (float) Math.cos(radians);
    }
}
