// Stand-in for the host (the game's client): the client's level and the block entities placed in it.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    @Override
    public boolean m_5776_() {
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Keyed by the given position, whereas the game's setBlockEntity takes the position from the
     * block entity.
     */
    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        blockEntities.put(pos, blockEntity);
    }
}
