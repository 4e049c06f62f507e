/*
 * Client-to-server request naming an addon, a request type and an NBT payload, which the server
 * routes to the matching ServerDataReceiver handler. Fields are written and read in the order id,
 * type, payload, and the two-argument constructor sends an empty tag.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record UniversalRequestPacket(
        String addonId,
        String requestType,
        CompoundTag payload
) {
    public UniversalRequestPacket(String addonId, String requestType) {
        this(addonId, requestType, new CompoundTag());
    }

    public static void encode(UniversalRequestPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.addonId);
        buf.m_130070_(msg.requestType);
        buf.m_130079_(msg.payload);
    }

    public static UniversalRequestPacket decode(FriendlyByteBuf buf) {
        String addonId = buf.m_130277_();
        String requestType = buf.m_130277_();
        CompoundTag payload = buf.m_130260_();
        // A null tag read from the buffer is replaced with an empty one so handlers always get a
        // non-null payload.
        return new UniversalRequestPacket(addonId, requestType, payload != null ? payload : new CompoundTag());
    }

    @SuppressWarnings("removal")
    public static void handle(UniversalRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Without a sending player there is nobody to pass to the handler, so the request is
            // dropped without a warning.
            if (sender != null) {
                ServerDataReceiver.receive(sender, msg.addonId, msg.requestType, msg.payload);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
