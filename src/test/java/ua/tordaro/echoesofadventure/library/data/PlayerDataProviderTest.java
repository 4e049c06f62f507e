/*
 * Checks how per-player addon data is saved, loaded, copied on respawn and sent at login. Each
 * player must first have the library's capability attached, which is what created() does, before
 * its data is saved or loaded. Saved data holds one entry per active PLAYER_DATA or BOTH handler,
 * keyed by the id without its prefix. Loading hands each entry back to its handler for that
 * player's UUID.
 */
package ua.tordaro.echoesofadventure.library.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

import ua.tordaro.echoesofadventure.EchoesOfAdventure;
import ua.tordaro.echoesofadventure.TestHandler;
import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.network.ClientDataReceiver;

class PlayerDataProviderTest {
    /**
     * Fires the attach event that the game would fire on entity creation. Without it,
     * saveCapabilities and loadCapabilities have no library data to work on.
     */
    private static <P extends Player> P created(P player) {
        PlayerDataProvider.onAttachCapabilitiesPlayer(new AttachCapabilitiesEvent<>(player));
        return player;
    }

    @Test
    void savingGathersEachActivePlayerHandlerUnderItsBareIdAndLoadingHandsItBack() {
        // "pd_both" becomes active through its loaded mod, "pd_quests" and "pd_world" through
        // force-save, and "pd_off" through neither.
        ModList.get().load("echoesofadventure_pd_both");
        TestHandler quests = new TestHandler("echoesofadventure_pd_quests", AddonType.PLAYER_DATA, true);
        TestHandler both = new TestHandler("pd_both", AddonType.BOTH, false);
        TestHandler worldOnly = new TestHandler("pd_world", AddonType.SAVED_DATA, true);
        TestHandler inactive = new TestHandler("pd_off", AddonType.PLAYER_DATA, false);
        UUID id = UUID.randomUUID();
        ServerPlayer player = created(new ServerPlayer(id));
        quests.players.put(id, 3L);
        both.players.put(id, 4L);
        inactive.players.put(id, 5L);

        CompoundTag saved = player.saveCapabilities();
        // The library's data sits two levels deep, under the same key at each level.
        CompoundTag addons = saved.m_128469_("echoesofadventure:data").m_128469_("echoesofadventure:data");
        // Entries are keyed by the bare id, so "echoesofadventure_pd_quests" is stored as
        // "pd_quests".
        assertEquals(3, addons.m_128469_("pd_quests").m_128454_("number"));
        assertEquals(4, addons.m_128469_("pd_both").m_128454_("number"));
        assertFalse(addons.m_128441_("echoesofadventure_pd_quests"));
        // A SAVED_DATA handler writes no player entry, even with force-save on.
        assertFalse(addons.m_128441_("pd_world"));
        assertFalse(addons.m_128441_("pd_off"));

        // Clearing the maps means the asserts below can pass only if loading restores the values.
        quests.players.clear();
        both.players.clear();
        // A new entity with the same UUID stands in for the player coming back after a restart.
        created(new ServerPlayer(id)).loadCapabilities(saved);
        assertEquals(3L, quests.players.get(id));
        assertEquals(4L, both.players.get(id));
        // The world-only handler is not handed player data on load.
        assertTrue(worldOnly.players.isEmpty());
    }

    @Test
    void cloneCopiesTheDataToTheNewEntity() {
        TestHandler handler = new TestHandler("pd_clone", AddonType.PLAYER_DATA, true);
        ServerPlayer original = created(new ServerPlayer(UUID.randomUUID()));
        ServerPlayer respawned = created(new ServerPlayer(UUID.randomUUID()));
        handler.players.put(original.m_20148_(), 6L);

        // Clone takes the new entity first and the old one second. The 6 stored under the
        // original's UUID must show up under the respawned player's UUID.
        PlayerDataProvider.onPlayerClone(new PlayerEvent.Clone(respawned, original));
        assertEquals(6L, handler.players.get(respawned.m_20148_()));
    }

    @Test
    void loginSendsTheWholePlayerTagToTheClientsLibraryReceiverFromServerPlayersOnly() {
        // The library's entry class is built before any packet is sent.
        new EchoesOfAdventure();
        TestHandler handler = new TestHandler("pd_login", AddonType.PLAYER_DATA, true);
        List<CompoundTag> received = new ArrayList<>();
        // The login sync goes to the receiver registered under the library's own id, not under an
        // addon's id.
        ClientDataReceiver.registerPlayerReceiver("echoesofadventure", received::add);
        ServerPlayer player = created(new ServerPlayer(UUID.randomUUID()));
        handler.players.put(player.m_20148_(), 8L);
        // Only the ServerPlayer is connected. The plain Player below is never connected.
        NetworkRegistry.connect(player);

        // A plain Player logging in must send nothing, so the list stays empty.
        PlayerDataProvider.onPlayerJoin(new PlayerEvent.PlayerLoggedInEvent(created(new Player(UUID.randomUUID()))));
        assertTrue(received.isEmpty());
        PlayerDataProvider.onPlayerJoin(new PlayerEvent.PlayerLoggedInEvent(player));
        // The login tag has the handler data one level under "echoesofadventure:data", not the two
        // levels seen in saved capabilities.
        assertEquals(8, received.get(0).m_128469_("echoesofadventure:data").m_128469_("pd_login").m_128454_("number"));
    }
}
