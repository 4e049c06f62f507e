package ua.tordaro.echoesofadventure.library.api;

/**
 * Decides which save hooks a handler gets called for; BOTH matches both world and player lookups.
 */
public enum AddonType {
    SAVED_DATA,  // Хранится глобально на сервере
    PLAYER_DATA, // Хранится на игроке
    BOTH,        // Данные мира и данные игрока
    NONE         // Аддон без сохранений
}
