// Stand-in for the host (the game): a player entity.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    public Player(UUID uuid) {
        super(uuid);
    }
}
