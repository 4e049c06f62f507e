/*
 * Player data that round-trips through a single compound tag.
 */
package ua.tordaro.echoesofadventure.library.data;

import net.minecraft.nbt.CompoundTag;

public interface IPlayerData {
    CompoundTag serializeNBT();
    void deserializeNBT(CompoundTag nbt);
}
