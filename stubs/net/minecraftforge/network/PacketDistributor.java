// Stand-in for the host (the game's mod loader): which clients get a message. The stand-in has one client, so each target reaches it.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public static final PacketDistributor<ResourceLocation> DIMENSION = new PacketDistributor<>();
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>();
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        // Ignores the supplier, unlike the game, where the target picks which players get the
        // message.
        return new PacketTarget();
    }

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public static final class PacketTarget {
    }

    public record TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceLocation dim) {
        public TargetPoint(double x, double y, double z, double r2, ResourceLocation dim) {
            this(null, x, y, z, r2, dim);
        }
    }
}
