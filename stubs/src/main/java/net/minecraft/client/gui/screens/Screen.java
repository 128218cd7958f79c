// Stand-in for Minecraft's Screen
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    /**
     * Returns the flag last given to setShiftDown, not the live keyboard state the real method
     * reads.
     */
    public static boolean m_96638_() { // hasShiftDown
        return shiftDown;
    }
}
