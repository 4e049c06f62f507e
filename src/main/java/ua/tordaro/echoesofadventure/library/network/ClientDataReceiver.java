/*
 * Client-side registry that routes incoming sync payloads to addon callbacks by addon id and data
 * type. Three static maps hold world, player and block callbacks, and registering again under the
 * same id replaces the earlier callback. receive picks the map from the type string "WORLD",
 * "PLAYER" or "BLOCK". For blocks it first reads the position that the block sync packet packed
 * into the payload.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import ua.tordaro.echoesofadventure.util.ModLog;

public class ClientDataReceiver {
    /**
     * receive is reached from packet handlers through enqueueWork, so dispatch runs on the main
     * thread.
     */
    private static final Map<String, Consumer<CompoundTag>> WORLD_RECEIVERS = new HashMap<>();
    private static final Map<String, Consumer<CompoundTag>> PLAYER_RECEIVERS = new HashMap<>();
    private static final Map<String, BiConsumer<BlockPos, CompoundTag>> BLOCK_RECEIVERS = new HashMap<>();

    public static void registerWorldReceiver(String addonId, Consumer<CompoundTag> action) {
        WORLD_RECEIVERS.put(addonId, action);
    }

    public static void registerPlayerReceiver(String addonId, Consumer<CompoundTag> action) {
        PLAYER_RECEIVERS.put(addonId, action);
    }

    public static void registerBlockReceiver(String addonId, BiConsumer<BlockPos, CompoundTag> action) {
        BLOCK_RECEIVERS.put(addonId, action);
    }

    public static void unregisterWorldReceiver(String addonId) {
        WORLD_RECEIVERS.remove(addonId);
    }

    public static void unregisterPlayerReceiver(String addonId) {
        PLAYER_RECEIVERS.remove(addonId);
    }

    /**
     * Removes the id from all three maps, including the block map, which has no single-map
     * unregister of its own.
     */
    public static void unregisterAll(String addonId) {
        WORLD_RECEIVERS.remove(addonId);
        PLAYER_RECEIVERS.remove(addonId);
        BLOCK_RECEIVERS.remove(addonId);
    }

    public static boolean hasWorldReceiver(String addonId) {
        return WORLD_RECEIVERS.containsKey(addonId);
    }

    public static boolean hasPlayerReceiver(String addonId) {
        return PLAYER_RECEIVERS.containsKey(addonId);
    }

    /**
     * Type matching is exact and case-sensitive. An unknown type, or a known type with no callback
     * for the id, only logs a warning and the payload is dropped. A null dataType would throw on
     * equals.
     */
    public static void receive(String addonId, String dataType, CompoundTag payload) {
        if (dataType.equals("WORLD") && WORLD_RECEIVERS.containsKey(addonId)) {
            WORLD_RECEIVERS.get(addonId).accept(payload);
        } else if (dataType.equals("PLAYER") && PLAYER_RECEIVERS.containsKey(addonId)) {
            PLAYER_RECEIVERS.get(addonId).accept(payload);
        } else if (dataType.equals("BLOCK") && BLOCK_RECEIVERS.containsKey(addonId)) {
            // On this path the position is not a separate argument: UniversalBlockSyncPacket
            // stores it as a long under BlockPosInfo, so BLOCK payloads must carry that key.
            long posLong = payload.m_128454_("BlockPosInfo");
            BlockPos pos = BlockPos.m_122022_(posLong);
            BLOCK_RECEIVERS.get(addonId).accept(pos, payload);
        } else {
            ModLog.warn("Received packet for unknown receiver: addonId={}, dataType={}", addonId, dataType);
        }
    }
}
