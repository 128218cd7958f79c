// Stand-in for Minecraft's Minecraft
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_; // player: null until the host sets it

    public static Minecraft m_91087_() { // getInstance
        return INSTANCE;
    }
}
