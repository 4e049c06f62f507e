/*
 * Checks that packets sent through each NetworkHandler route reach the matching client or server
 * receiver with their payload intact. One ServerPlayer, connected once before all tests, is both
 * the target of every client send and the sender of every server request. Client receivers are
 * looked up by addon id and packet type, and server handlers by addon id and request type. An
 * unknown addon or type is dropped without error, a second registration replaces the first, and
 * unregistering stops later deliveries.
 */
package ua.tordaro.echoesofadventure.library.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ua.tordaro.echoesofadventure.EchoesOfAdventure;

class NetworkHandlerTest {
    /**
     * Shared by all tests: it is the only connected player and the expected sender in every server
     * handler.
     */
    private static final ServerPlayer PLAYER = new ServerPlayer(UUID.randomUUID());
    /**
     * Static and shared by the server tests, so each of them clears it before sending.
     */
    private static final List<String> SERVER_GOT = new ArrayList<>();

    @BeforeAll
    static void start() {
        // The entry class is built before the player connects, and both happen before any send.
        new EchoesOfAdventure();
        NetworkRegistry.connect(PLAYER);
    }

    private static CompoundTag payload() {
        // A nested payload lets the checks show that inner tags arrive intact.
        CompoundTag inner = new CompoundTag();
        inner.m_128356_("n", 42);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("inner", inner);
        return tag;
    }

    private static void record(String addon, String type) {
        // Each handler asserts that the connected player is the sender, then records "type
        // payload".
        ServerDataReceiver.register(addon, type, (sender, tag) -> {
            assertSame(PLAYER, sender);
            SERVER_GOT.add(type + " " + tag);
        });
    }

    @Test
    void syncPacketReachesTheClientReceiverThroughEverySend() {
        List<CompoundTag> world = new ArrayList<>();
        List<CompoundTag> player = new ArrayList<>();
        ClientDataReceiver.registerWorldReceiver("net_sync", world::add);
        ClientDataReceiver.registerPlayerReceiver("net_sync", player::add);
        // Type "WORLD" routes to the world receiver and "PLAYER" to the player receiver.
        UniversalSyncPacket packet = new UniversalSyncPacket("net_sync", "WORLD", payload());
        ServerLevel level = new ServerLevel(Path.of("unused"));
        Vec3 at = new Vec3(1, 2, 3);

        NetworkHandler.sendToPlayer(PLAYER, packet);
        NetworkHandler.sendToAll(packet);
        NetworkHandler.sendToAllInLevel(level, packet);
        NetworkHandler.sendToAllTracking(PLAYER, packet);
        NetworkHandler.sendToAllTrackingAndSelf(PLAYER, packet);
        NetworkHandler.sendToNearby(level, at, 16, packet);
        NetworkHandler.sendToNearbyExcept(PLAYER, level, at, 16, new UniversalSyncPacket("net_sync", "PLAYER", payload()));

        // Each of the six WORLD sends delivers once. The single PLAYER-type send reaches the
        // player receiver.
        assertEquals(6, world.size());
        assertEquals(1, player.size());
        // The player tag is added to the list so the loop checks all seven deliveries.
        world.add(player.get(0));
        for (CompoundTag got : world) {
            // Each receiver gets its own tag, not the object that was sent, yet with the same
            // contents.
            assertNotSame(packet.payload(), got);
            assertEquals(42, got.m_128469_("inner").m_128454_("n"));
        }
    }

    @Test
    void unknownReplacedAndUnregisteredClientReceivers() {
        List<String> got = new ArrayList<>();
        ClientDataReceiver.registerWorldReceiver("net_client", tag -> got.add("first"));
        // Registering again for the same addon replaces the first receiver.
        ClientDataReceiver.registerWorldReceiver("net_client", tag -> got.add("second"));
        NetworkHandler.sendToAll(new UniversalSyncPacket("net_client", "WORLD", payload()));
        // A PLAYER type with no player receiver, an unknown type, and an unknown addon are each
        // dropped without error.
        NetworkHandler.sendToAll(new UniversalSyncPacket("net_client", "PLAYER", payload()));
        NetworkHandler.sendToAll(new UniversalSyncPacket("net_client", "OTHER", payload()));
        NetworkHandler.sendToAll(new UniversalSyncPacket("net_nobody", "WORLD", payload()));
        ClientDataReceiver.unregisterWorldReceiver("net_client");
        NetworkHandler.sendToAll(new UniversalSyncPacket("net_client", "WORLD", payload()));
        // Only the one WORLD send made while the replacing receiver was registered gets through.
        assertEquals(List.of("second"), got);
    }

    @Test
    void requestAndTriggerReachTheServerHandlerWithTheSenderAndThePayload() {
        SERVER_GOT.clear();
        record("net_request", "buy");
        record("net_request", "ping");
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_request", "buy", payload()));
        // A request built without a payload arrives as an empty tag.
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_request", "buy"));
        // A trigger carries no payload, so it also arrives as an empty tag, and the sends arrive
        // in the order they were made.
        NetworkHandler.sendToServer(new UniversalTriggerPacket("net_request", "ping"));
        assertEquals(List.of("buy {inner:{n:42}}", "buy {}", "ping {}"), SERVER_GOT);
    }

    @Test
    void unknownReplacedAndUnregisteredServerHandlers() {
        SERVER_GOT.clear();
        ServerDataReceiver.register("net_server", "buy", (sender, tag) -> SERVER_GOT.add("replaced"));
        // This replaces the "replaced" handler registered just above.
        record("net_server", "buy");
        record("net_server", "sell");
        record("net_other", "buy");
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_server", "buy"));
        // An unknown request type and an unknown addon reach no handler.
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_server", "steal"));
        NetworkHandler.sendToServer(new UniversalTriggerPacket("net_nobody", "buy"));

        // Removing one type leaves "sell" registered.
        ServerDataReceiver.unregister("net_server", "buy");
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_server", "buy"));
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_server", "sell"));
        // Removes every handler of "net_server" and leaves the "net_other" addon alone.
        ServerDataReceiver.unregisterAll("net_server");
        NetworkHandler.sendToServer(new UniversalRequestPacket("net_server", "sell"));
        NetworkHandler.sendToServer(new UniversalTriggerPacket("net_other", "buy"));
        // Recorded in order: the first "buy" handler, then "sell" before unregisterAll, then
        // "net_other"'s "buy".
        assertEquals(List.of("buy {}", "sell {}", "buy {}"), SERVER_GOT);
    }

    @Test
    void blockSyncReachesTheBlockReceiverOnlyWhereTheClientLevelHasABlockEntity() {
        List<String> got = new ArrayList<>();
        // The recorded position is the one the client received, so a match with pos shows that it
        // arrives unchanged.
        ClientDataReceiver.registerBlockReceiver("net_block", (pos, tag) -> got.add(pos + " " + tag.m_128469_("inner").m_128454_("n")));
        ClientLevel level = new ClientLevel();
        // Negative and large coordinates test the position beyond small positive values.
        BlockPos pos = new BlockPos(-30, 70, 1_000_000);
        level.setBlockEntity(pos, new BlockEntity());
        // The block receiver looks for the block entity in the client's current level.
        Minecraft.m_91087_().f_91073_ = level;

        NetworkHandler.sendToPlayer(PLAYER, new UniversalBlockSyncPacket("net_block", pos, payload()));
        // One block higher there is no block entity, so this sync is dropped.
        NetworkHandler.sendToPlayer(PLAYER, new UniversalBlockSyncPacket("net_block", new BlockPos(-30, 71, 1_000_000), payload()));
        assertEquals(List.of(pos + " 42"), got);
    }
}
