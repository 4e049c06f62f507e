/*
 * Adapts one addon handler to world saved data: saving has the handler write its world state into
 * the tag, and loadWrapper passes a stored tag back to the handler.
 */
package ua.tordaro.echoesofadventure.library.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import ua.tordaro.echoesofadventure.library.api.IAddonDataHandler;

public class AddonSavedDataWrapper extends SavedData {
    private final IAddonDataHandler handler;

    public AddonSavedDataWrapper(IAddonDataHandler handler) {
        this.handler = handler;
    }

    public AddonSavedDataWrapper loadWrapper(CompoundTag tag) {
        handler.loadFromWorld(tag);
        return this;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        handler.saveToWorld(tag);
        return tag;
    }
}
