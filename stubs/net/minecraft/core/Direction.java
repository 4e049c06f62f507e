// Stand-in for the host (the game): the side of a block that a capability is asked for.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
