/*
 * Client-to-server signal naming an addon and a trigger id, with no data of its own. The server
 * dispatches it through ServerDataReceiver as if the trigger id were a request type, with an empty
 * tag. As a result, one registered handler answers both trigger and request packets under the same
 * name.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record UniversalTriggerPacket(
        String addonId,
        String triggerId
) {

    public static void encode(UniversalTriggerPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.addonId);
        buf.m_130070_(msg.triggerId);
    }

    public static UniversalTriggerPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the first string read becomes addonId and the
        // second becomes triggerId, matching encode.
        return new UniversalTriggerPacket(buf.m_130277_(), buf.m_130277_());
    }

    @SuppressWarnings("removal")
    public static void handle(UniversalTriggerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                ServerDataReceiver.receive(sender, msg.addonId, msg.triggerId, new CompoundTag());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
