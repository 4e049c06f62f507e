/*
 * Attaches a player-data capability to every player entity, copies it to the new entity when a
 * player is cloned, and sends it to the client on login. Each attached Provider owns one
 * PlayerDataImpl keyed by the player's UUID, and Forge saves and loads the data through that
 * Provider.
 */
package ua.tordaro.echoesofadventure.library.data;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerDataProvider {
    public static final ResourceLocation ID = new ResourceLocation("echoesofadventure", "data");
    /**
     * The anonymous token subclass keeps the generic type so the manager can resolve the
     * capability.
     */
    private static final Capability<IPlayerData> PLAYER_DATA_CAP = CapabilityManager.get(new CapabilityToken<>() {});

    public static Capability<IPlayerData> getCapability() { return PLAYER_DATA_CAP; }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Player> event) {
        event.addCapability(ID, new Provider(event.getObject()));
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old entity's data is serialized and then deserialized into the new entity, so it
        // passes through the addon handlers in both directions. If either entity lacks the
        // capability, nothing is copied.
        event.getOriginal().getCapability(PLAYER_DATA_CAP).ifPresent(old ->
                event.getEntity().getCapability(PLAYER_DATA_CAP).ifPresent(current ->
                        current.deserializeNBT(old.serializeNBT())
                )
        );
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are synced, and only when the data is a PlayerDataImpl.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PLAYER_DATA_CAP).ifPresent(data -> {
                if (data instanceof PlayerDataImpl impl) {
                    impl.syncToClient(serverPlayer);
                }
            });
        }
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final PlayerDataImpl impl;
        private final LazyOptional<IPlayerData> optional;
        private final Player player;

        public Provider(Player player) {
            this.player = player;
            this.impl = new PlayerDataImpl();
            this.impl.setPlayerId(player.m_20148_());
            // One LazyOptional is built per provider and returned for every request of this
            // capability.
            this.optional = LazyOptional.of(() -> impl);
        }

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Any other capability is reported as absent.
            return cap == PLAYER_DATA_CAP ? optional.cast() : LazyOptional.empty();
        }

        /**
         * The id is refreshed from the entity before each save and load, so the handlers receive
         * the entity's current UUID.
         */
        @Override public CompoundTag serializeNBT() { impl.setPlayerId(player.m_20148_()); return impl.serializeNBT(); }
        @Override public void deserializeNBT(CompoundTag nbt) { impl.setPlayerId(player.m_20148_()); impl.deserializeNBT(nbt); }
    }
}
