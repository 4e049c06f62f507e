// Stand-in for the host (the game): what a server level and a client level have in common.
package net.minecraft.world.level;

public abstract class Level {
    public abstract boolean m_5776_();
}
