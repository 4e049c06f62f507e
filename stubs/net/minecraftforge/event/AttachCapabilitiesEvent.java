// Stand-in for the host (the game's mod loader): fired as an entity is created, so that mods attach their providers to it.
package net.minecraftforge.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class AttachCapabilitiesEvent<T extends Entity> {
    private final T object;

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation id, ICapabilitySerializable<CompoundTag> provider) {
        object.attachCapability(id, provider);
    }
}
