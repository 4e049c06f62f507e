// Example run: plays the game's loader, one addon and the game around the library, on the host stand-in in stubs/.
// Arguments: <world folder> <player name> <number to add>.
package ua.tordaro.echoesofadventure.example;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkRegistry;

import ua.tordaro.echoesofadventure.EchoesOfAdventure;
import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.api.IAddonDataHandler;
import ua.tordaro.echoesofadventure.library.api.LibraryDataRegistry;
import ua.tordaro.echoesofadventure.library.data.PlayerDataProvider;
import ua.tordaro.echoesofadventure.library.events.ServerEvents;
import ua.tordaro.echoesofadventure.library.network.ClientDataReceiver;
import ua.tordaro.echoesofadventure.library.network.NetworkHandler;
import ua.tordaro.echoesofadventure.library.network.ServerDataReceiver;
import ua.tordaro.echoesofadventure.library.network.UniversalBlockSyncPacket;
import ua.tordaro.echoesofadventure.library.network.UniversalRequestPacket;
import ua.tordaro.echoesofadventure.library.network.UniversalSyncPacket;

public class ExampleRun {
    /**
     * The handler registers this bare id, while the loader below loads the mod as
     * "echoesofadventure_counter". The registry tests expect the handler to count as active either
     * way.
     */
    private static final String ADDON = "counter";

    /** The addon's data: one number for the world and one per player. */
    static class CounterHandler implements IAddonDataHandler {
        long world;
        final Map<UUID, Long> players = new HashMap<>();

        @Override public String getAddonId() { return ADDON; }
        @Override public AddonType getAddonType() { return AddonType.BOTH; }
        @Override public void saveToWorld(CompoundTag tag) { tag.m_128356_("number", world); }
        /**
         * A missing key reads as 0, so the first run starts the world at 0.
         */
        @Override public void loadFromWorld(CompoundTag tag) { world = tag.m_128454_("number"); }
        /**
         * A player who has never added anything is saved as 0.
         */
        @Override public void saveToPlayer(UUID id, CompoundTag tag) { tag.m_128356_("number", players.getOrDefault(id, 0L)); }
        @Override public void loadFromPlayer(UUID id, CompoundTag tag) { players.put(id, tag.m_128454_("number")); }

        @Override
        public CompoundTag processExternalRequest(String requestType, CompoundTag data) {
            CompoundTag answer = new CompoundTag();
            if (requestType.equals("total")) {
                // The total is the world number plus every player's number. After a first run with
                // 5, that is 5 + 5 = 10. Any other request type gets an empty tag.
                answer.m_128356_("total", world + players.values().stream().mapToLong(Long::longValue).sum());
            }
            return answer;
        }
    }

    /**
     * Fewer than three arguments fails with an index error, and a third argument that is not a
     * long fails in parseLong.
     */
    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[0]);
        String name = args[1];
        long amount = Long.parseLong(args[2]);

        // The loader: the library and the addon are loaded, the library's entry class is constructed.
        ModList.get().load("echoesofadventure");
        ModList.get().load("echoesofadventure_" + ADDON);
        // The library's entry class is built before anything is registered or sent.
        new EchoesOfAdventure();
        // World data files are read from and written to this folder, one per addon.
        ServerLevel level = new ServerLevel(folder);

        // The addon: its data handler, its server request handler and its client receivers.
        CounterHandler handler = new CounterHandler();
        // Registered before the level load below, so the load finds the handler and reads its
        // file.
        LibraryDataRegistry.register(handler);
        ServerDataReceiver.register(ADDON, "add", (player, payload) -> {
            long number = payload.m_128454_("amount");
            handler.world += number;
            // merge starts a player with no entry at the amount. Marking the data dirty makes
            // level.save rewrite the world file, which an unmarked handler does not get.
            handler.players.merge(player.m_20148_(), number, Long::sum);
            LibraryDataRegistry.markWorldDataDirty(level, ADDON);
        });
        ClientDataReceiver.registerWorldReceiver(ADDON, tag -> System.out.println("Client WORLD receiver got " + tag));
        // The login sync sends the whole player tag to the library's own id, so the receiver is
        // registered under it and not under the addon's.
        ClientDataReceiver.registerPlayerReceiver("echoesofadventure", tag -> System.out.println("Client PLAYER receiver got " + tag));
        // Fires only where the client level has a block entity at the position, which the setup
        // below places.
        ClientDataReceiver.registerBlockReceiver(ADDON, (pos, tag) -> System.out.println("Client BLOCK receiver got " + pos + " " + tag));

        // The game: the level loads, the player joins, the client asks, the server syncs, the world saves.
        ServerEvents.onWorldLoad(new LevelEvent.Load(level));
        // A name-based UUID gives the same id for the same name on every run, so the player file
        // written last time is found again.
        ServerPlayer player = new ServerPlayer(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
        // The capability must be attached before loadCapabilities and saveCapabilities can work.
        PlayerDataProvider.onAttachCapabilitiesPlayer(new AttachCapabilitiesEvent<>(player));
        Path playerFile = folder.resolve("playerdata").resolve(player.m_20148_() + ".dat");
        // On a first run there is no file, and the player's number stays absent.
        if (Files.exists(playerFile)) {
            try (InputStream in = Files.newInputStream(playerFile)) {
                player.loadCapabilities(NbtIo.m_128939_(in));
            }
        }
        System.out.println("Handler holds world " + handler.world + ", " + name + " " + handler.players.getOrDefault(player.m_20148_(), 0L));

        ClientLevel clientLevel = new ClientLevel();
        BlockPos pos = new BlockPos(10, 64, -3);
        clientLevel.setBlockEntity(pos, new BlockEntity());
        // Sets the client's current level, where block syncs look for the block entity.
        Minecraft.m_91087_().f_91073_ = clientLevel;
        // The player is connected before login so the login sync can reach it.
        NetworkRegistry.connect(player);
        PlayerDataProvider.onPlayerJoin(new PlayerEvent.PlayerLoggedInEvent(player));

        CompoundTag request = new CompoundTag();
        request.m_128356_("amount", amount);
        // Runs the "add" handler above with this player as sender.
        NetworkHandler.sendToServer(new UniversalRequestPacket(ADDON, "add", request));
        CompoundTag world = new CompoundTag();
        // The tag now holds the updated world number, and the same tag serves as the world sync
        // and the block sync payload.
        handler.saveToWorld(world);
        NetworkHandler.sendToAllInLevel(level, new UniversalSyncPacket(ADDON, "WORLD", world));
        NetworkHandler.sendToPlayer(player, new UniversalBlockSyncPacket(ADDON, pos, world));
        // With a first run of 5, this prints {total:10}. A second run of 3 gives world 8, player 8
        // and a total of 16.
        System.out.println("queryAddon(" + ADDON + ", total) answers " + LibraryDataRegistry.queryAddon(ADDON, "total", new CompoundTag()));
        // get is enough here, because the add has just given the player an entry.
        System.out.println("Handler holds world " + handler.world + ", " + name + " " + handler.players.get(player.m_20148_()));

        // Writes the world file, since the add marked this addon dirty.
        level.save();
        // On a first run the playerdata folder does not exist yet.
        Files.createDirectories(playerFile.getParent());
        try (OutputStream out = Files.newOutputStream(playerFile)) {
            NbtIo.m_128947_(player.saveCapabilities(), out);
        }
        System.out.println("Saved the world and " + name + " into " + folder);
    }
}
