// Stand-in for the host (the game's mod loader): one channel between the server and the one client, in one JVM.
// Each message is encoded into bytes with its kind's encoder and decoded with its decoder before its consumer runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    private ServerPlayer client;

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // Ignores the id, unlike the game, which writes it on the wire to tell kinds apart; here
        // each kind is found by its class alone.
        return new MessageBuilder<>(type, direction);
    }

    /** Both sides must accept the channel's version, or the client is refused. */
    public void connect(ServerPlayer player) {
        String v = version.get();
        if (!clientAccepts.test(v) || !serverAccepts.test(v)) {
            throw new IllegalStateException("Channel " + name + " refuses version " + v);
        }
        client = player;
    }

    public void sendToServer(Object msg) {
        if (client == null) throw new IllegalStateException("No client is connected to " + name);
        deliver(msg, NetworkDirection.PLAY_TO_SERVER, client);
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        // Ignores the target and delivers with a null sender, unlike the game, which sends only to
        // the target's players.
        deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> kind = (MessageBuilder<M>) messages.get(msg.getClass());
        if (kind == null || kind.direction != direction) {
            throw new IllegalArgumentException("Invalid message " + msg.getClass().getName() + " for " + direction + " on " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        kind.encoder.accept(msg, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The consumer runs at once in the sending thread, unlike the game, which decodes on
        // arrival and queues the consumer on the receiving side's main thread.
        kind.consumer.accept(kind.decoder.apply(buf), () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
