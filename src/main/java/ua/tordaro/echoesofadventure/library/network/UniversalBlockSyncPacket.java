/*
 * Server-to-client message carrying an addon id, a block position and an NBT payload for that
 * block. encode and decode write and read the three fields in the same order. handle defers to the
 * client main thread, looks up the block entity at the position and passes the payload on as a
 * BLOCK update.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public record UniversalBlockSyncPacket(
        String addonId,
        BlockPos pos,
        CompoundTag payload
) {

    public static void encode(UniversalBlockSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.addonId);
        buf.m_130064_(msg.pos);
        buf.m_130079_(msg.payload);
    }

    public static UniversalBlockSyncPacket decode(FriendlyByteBuf buf) {
        String addonId = buf.m_130277_();
        BlockPos pos = buf.m_130135_();
        CompoundTag payload = buf.m_130260_();
        // A null tag from the buffer becomes an empty CompoundTag, so handlers never see a null
        // payload.
        return new UniversalBlockSyncPacket(addonId, pos, payload != null ? payload : new CompoundTag());
    }

    @SuppressWarnings("removal")
    public static void handle(UniversalBlockSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                BlockEntity be = level.m_7702_(msg.pos);
                // If the position has no block entity on the client, the update is dropped without
                // reaching any receiver or logging anything.
                if (be != null) {

                    // Receivers read the block position back from the payload
                    msg.payload.m_128356_("BlockPosInfo", msg.pos.m_121878_());

                    ClientDataReceiver.receive(msg.addonId, "BLOCK", msg.payload);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
