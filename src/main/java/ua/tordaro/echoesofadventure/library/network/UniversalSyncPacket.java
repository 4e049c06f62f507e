/*
 * Server-to-client message that carries an addon's data, handed on the client to
 * ClientDataReceiver by its dataType string. Unlike the other packets, the payload is turned into
 * a byte array with NbtIo and written as bytes rather than as a direct tag.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ua.tordaro.echoesofadventure.util.ModLog;

public record UniversalSyncPacket(
        String addonId,
        String dataType,
        CompoundTag payload
) {

    public static void encode(UniversalSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.addonId);
        buf.m_130070_(msg.dataType);

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            NbtIo.m_128947_(msg.payload, baos);
            byte[] compressedData = baos.toByteArray();
            buf.m_130087_(compressedData);
        } catch (Exception e) {
            ModLog.error("Failed to compress NBT for {}", msg.addonId, e);
            buf.m_130087_(new byte[0]);
        }
    }

    public static UniversalSyncPacket decode(FriendlyByteBuf buf) {
        String addonId = buf.m_130277_();
        String dataType = buf.m_130277_();
        byte[] compressedData = buf.m_130052_();
        CompoundTag payload = new CompoundTag();

        // An empty array, as written by the failure path, skips reading and leaves the fresh empty
        // tag. A read failure also keeps that empty tag after logging.
        if (compressedData.length > 0) {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(compressedData);
                payload = NbtIo.m_128939_(bais);
            } catch (Exception e) {
                ModLog.error("Failed to decompress NBT for {}", addonId, e);
            }
        }

        return new UniversalSyncPacket(addonId, dataType, payload);
    }

    @SuppressWarnings("removal")
    public static void handle(UniversalSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientDataReceiver.receive(msg.addonId, msg.dataType, msg.payload));
        ctx.get().setPacketHandled(true);
    }
}
