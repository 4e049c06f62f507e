/*
 * Server-side dispatch table keyed first by addon id and then by request type, used for both
 * request and trigger packets from clients. The inner map is created on the first register and
 * dropped once its last entry is unregistered. Because of this, hasReceiver and receive never see
 * an empty inner map left behind by unregister.
 */
package ua.tordaro.echoesofadventure.library.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import ua.tordaro.echoesofadventure.util.ModLog;

public class ServerDataReceiver {
    private static final Map<String, Map<String, BiConsumer<ServerPlayer, CompoundTag>>> RECEIVERS = new HashMap<>();

    public static void register(String addonId, String requestType, BiConsumer<ServerPlayer, CompoundTag> handler) {
        // A second register with the same id and type replaces the earlier handler.
        RECEIVERS.computeIfAbsent(addonId, k -> new HashMap<>()).put(requestType, handler);
    }

    public static void unregister(String addonId, String requestType) {
        Map<String, BiConsumer<ServerPlayer, CompoundTag>> inner = RECEIVERS.get(addonId);
        if (inner != null) {
            inner.remove(requestType);
            if (inner.isEmpty()) {
                RECEIVERS.remove(addonId);
            }
        }
    }

    public static void unregisterAll(String addonId) {
        RECEIVERS.remove(addonId);
    }

    public static boolean hasReceiver(String addonId, String requestType) {
        Map<String, BiConsumer<ServerPlayer, CompoundTag>> inner = RECEIVERS.get(addonId);
        return inner != null && inner.containsKey(requestType);
    }

    /**
     * Trigger packets arrive here with an empty tag as payload and their trigger id in
     * requestType.
     */
    public static void receive(ServerPlayer sender, String addonId, String requestType, CompoundTag payload) {
        Map<String, BiConsumer<ServerPlayer, CompoundTag>> inner = RECEIVERS.get(addonId);
        if (inner != null && inner.containsKey(requestType)) {
            inner.get(requestType).accept(sender, payload);
        } else {
            ModLog.warn("No server receiver for addonId={}, requestType={}", addonId, requestType);
        }
    }
}
