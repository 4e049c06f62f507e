// Stand-in for the host (the game's mod loader): makes the channels, and connects the one client to them.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        SimpleChannel channel = new SimpleChannel(name, version, clientAccepts, serverAccepts);
        CHANNELS.add(channel);
        return channel;
    }

    /** The one client logs in as this player: what it sends reaches the server with the player as sender. */
    public static void connect(ServerPlayer player) {
        CHANNELS.forEach(channel -> channel.connect(player));
    }
}
