/*
 * Collects the player-data state of each active addon handler for one player into a tag, passes a
 * stored tag back to the matching handlers, and can send the whole tag to that player's client.
 * The player id must be set first. Without it, saving yields an empty tag and loading does
 * nothing.
 */
package ua.tordaro.echoesofadventure.library.data;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.api.IAddonDataHandler;
import ua.tordaro.echoesofadventure.library.api.LibraryDataRegistry;
import ua.tordaro.echoesofadventure.library.network.NetworkHandler;
import ua.tordaro.echoesofadventure.library.network.UniversalSyncPacket;

public class PlayerDataImpl implements IPlayerData {
    private UUID playerId;

    public void setPlayerId(UUID playerId) {
        this.playerId = playerId;
    }

    public void syncToClient(ServerPlayer player) {
        // The client receives the same tag a save would produce, including both copies of the
        // addon data.
        CompoundTag fullData = serializeNBT();

        // Отправляем все данные игрока клиенту
        UniversalSyncPacket packet = new UniversalSyncPacket("echoesofadventure", "PLAYER", fullData);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Override
    public CompoundTag serializeNBT() {
        if (playerId == null) return new CompoundTag();
        CompoundTag root = new CompoundTag();
        CompoundTag echoCaps = new CompoundTag();

        // Only handlers whose mod is loaded, or that force saving, are written. Loading below does
        // not apply this filter.
        List<IAddonDataHandler> handlers = LibraryDataRegistry.getActiveHandlers();

        for (IAddonDataHandler handler : handlers) {
            AddonType t = handler.getAddonType();
            if (t == AddonType.PLAYER_DATA || t == AddonType.BOTH) {
                // The prefix is stripped, so handler id echoesofadventure_quests is stored under
                // key quests. If two handlers reduce to one key, only the later entry is kept.
                String key = normalizeKey(handler.getAddonId());
                CompoundTag sub = new CompoundTag();
                handler.saveToPlayer(playerId, sub);
                echoCaps.m_128365_(key, sub);
            }
        }

        root.m_128365_("ForgeCaps", createForgeCaps(echoCaps));
        root.m_128365_("echoesofadventure:data", echoCaps);
        return root;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (playerId == null) return;

        CompoundTag echoCaps = null;
        // Only the top-level copy is read. The ForgeCaps copy written on save is ignored here.
        if (nbt.m_128441_("echoesofadventure:data")) {
            echoCaps = nbt.m_128469_("echoesofadventure:data");
        }

        if (echoCaps != null) {
            for (String key : echoCaps.m_128431_()) {
                CompoundTag sub = echoCaps.m_128469_(key);
                // The lookup ignores the prefix, so key quests finds handler
                // echoesofadventure_quests. Handlers of type BOTH also match, and keys with no
                // handler are skipped.
                LibraryDataRegistry.getHandler(key, AddonType.PLAYER_DATA)
                        .ifPresent(handler -> handler.loadFromPlayer(playerId, sub));
            }
        }
    }

    private static CompoundTag createForgeCaps(CompoundTag echoCaps) {
        CompoundTag forgeCaps = new CompoundTag();
        forgeCaps.m_128365_("echoesofadventure:data", echoCaps);
        return forgeCaps;
    }

    private static String normalizeKey(String raw) {
        return raw.startsWith("echoesofadventure_") ? raw.substring("echoesofadventure_".length()) : raw;
    }
}
