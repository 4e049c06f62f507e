/*
 * Owns the mod's single Forge SimpleChannel, registers the four packet types on it and wraps the
 * common PacketDistributor targets in one-line send helpers. init must run before any send,
 * because each message type needs a registered discriminator. Sync and block-sync packets go from
 * server to client, and their handlers feed ClientDataReceiver. Request and trigger packets go
 * from client to server, and their handlers feed ServerDataReceiver.
 */
package ua.tordaro.echoesofadventure.library.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Both sides must report exactly this string, since the client and server acceptance lambdas
     * below reject any other version. Changing it breaks connections with peers still on the old
     * value.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final ResourceLocation CHANNEL_NAME = new ResourceLocation("echoesofadventure", "main");
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            CHANNEL_NAME,
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Incremented once per registration, so discriminators are assigned 0 to 3 in registration
     * order. Both sides must register in the same order for the ids to match, and a second call to
     * init would continue from 4.
     */
    private static int packetId = 0;

    public static void init() {
        // Each consumerMainThread handler still calls enqueueWork itself before touching game
        // state.
        CHANNEL.messageBuilder(UniversalSyncPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(UniversalSyncPacket::encode)
                .decoder(UniversalSyncPacket::decode)
                .consumerMainThread(UniversalSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(UniversalRequestPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UniversalRequestPacket::encode)
                .decoder(UniversalRequestPacket::decode)
                .consumerMainThread(UniversalRequestPacket::handle)
                .add();

        CHANNEL.messageBuilder(UniversalTriggerPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UniversalTriggerPacket::encode)
                .decoder(UniversalTriggerPacket::decode)
                .consumerMainThread(UniversalTriggerPacket::handle)
                .add();

        CHANNEL.messageBuilder(UniversalBlockSyncPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(UniversalBlockSyncPacket::encode)
                .decoder(UniversalBlockSyncPacket::decode)
                .consumerMainThread(UniversalBlockSyncPacket::handle)
                .add();
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToAll(Object packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    public static void sendToAllInLevel(ServerLevel level, Object packet) {
        CHANNEL.send(PacketDistributor.DIMENSION.with(level::m_46472_), packet);
    }

    public static void sendToAllTracking(Entity entity, Object packet) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
    }

    public static void sendToAllTrackingAndSelf(ServerPlayer player, Object packet) {
        // Unlike sendToAllTracking, the player itself also receives the packet.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendToNearby(ServerLevel level, Vec3 pos, double radius, Object packet) {
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, level.m_46472_()
        )), packet);
    }

    public static void sendToNearbyExcept(ServerPlayer excluded, ServerLevel level, Vec3 pos, double radius, Object packet) {
        // Uses the same target point as sendToNearby but passes the excluded player as the first
        // argument, so that player is left out even when inside the radius.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                excluded, pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, level.m_46472_()
        )), packet);
    }

    private NetworkHandler() {}
}
