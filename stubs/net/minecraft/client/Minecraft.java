// Stand-in for the host (the game's client): the one client and its level, null until one is loaded.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;

    /**
     * Always present in this stub, whereas the game's instance exists only after the client
     * starts.
     */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
