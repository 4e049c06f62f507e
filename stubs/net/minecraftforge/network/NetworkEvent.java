// Stand-in for the host (the game's mod loader): what a message's consumer is handed.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The stand-in delivers on the main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The player who sent the message; null on the client side. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in delivers each message once to one consumer, so nothing reads this flag. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
