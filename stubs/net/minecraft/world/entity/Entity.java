// Stand-in for the host (the game): an entity with its UUID and the capability providers attached to it.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private final UUID uuid;
    private final Map<ResourceLocation, ICapabilitySerializable<CompoundTag>> capabilities = new LinkedHashMap<>();

    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        for (ICapabilitySerializable<CompoundTag> provider : capabilities.values()) {
            LazyOptional<T> value = provider.getCapability(cap, null);
            if (value.isPresent()) return value;
        }
        return LazyOptional.empty();
    }

    /** What the host does with each provider that an AttachCapabilitiesEvent hands it. */
    public void attachCapability(ResourceLocation id, ICapabilitySerializable<CompoundTag> provider) {
        // A repeated id replaces its provider here; Forge's event throws on a duplicate key.
        capabilities.put(id, provider);
    }

    /** The entity's save: each provider's tag under its id. */
    public CompoundTag saveCapabilities() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((id, provider) -> tag.m_128365_(id.toString(), provider.serializeNBT()));
        return tag;
    }

    /** The entity's load: each provider gets the tag saved under its id. */
    public void loadCapabilities(CompoundTag tag) {
        capabilities.forEach((id, provider) -> provider.deserializeNBT(tag.m_128469_(id.toString())));
    }
}
