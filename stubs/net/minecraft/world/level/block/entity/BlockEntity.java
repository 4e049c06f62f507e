// Stand-in for the host (the game): a block entity.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
