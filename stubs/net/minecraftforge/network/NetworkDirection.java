// Stand-in for the host (the game's mod loader): which way a message kind travels.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT, PLAY_TO_SERVER
}
