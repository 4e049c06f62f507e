package ua.tordaro.echoesofadventure.library.api;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/**
 * Единственный интерфейс, который нужно реализовать в аддоне.
 * Библиотека сама обработает сохранение и загрузку.
 */
public interface IAddonDataHandler {

    /**
     * May carry the "echoesofadventure_" prefix or not; registry lookups accept either form.
     */
    String getAddonId();

    // Определяет, на чьи данные подписывается аддон.
    AddonType getAddonType();

    // ДЛЯ AddonType.SAVED_DATA:
    // Сохранение данных в хранилище мира.
    void saveToWorld(CompoundTag world);

    // Загрузка данных из хранилища мира.
    void loadFromWorld(CompoundTag world);

    // ДЛЯ AddonType.PLAYER_DATA:
    // Сохранение данных, связанных с UUID игрока.
    void saveToPlayer(UUID playerUuid, CompoundTag playerData);

    // Загрузка данных игрока.
    void loadFromPlayer(UUID playerUuid, CompoundTag playerData);

    // Принудительное сохранение (даже если мод не установлен)
    default boolean forceSaveEvenWithoutMod() {
        // When true, the handler stays active even if no loaded mod matches its id.
        return false;
    }

    /**
     * Fallback for queryAddon: an empty tag, never null, so callers need no null check.
     */
    default CompoundTag processExternalRequest(String requestType, CompoundTag data) {
        return new CompoundTag();
    }
}
