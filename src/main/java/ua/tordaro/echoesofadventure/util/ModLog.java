package ua.tordaro.echoesofadventure.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Centralized logging system for all Echoes of Adventure mods.
 * <p>
 * Example usage:
 * <ul>
 *   <li>{@code ModLog.info(ModType.FACTIONS, "Player joined faction: {}", factionName);}</li>
 *   <li>{@code ModLog.debug(ModType.CURRENCY, "Transaction completed: {} coins", amount);}</li>
 *   <li>{@code ModLog.warn(ModType.TEAMS, "Team registry empty, using default");}</li>
 *   <li>{@code ModLog.error(ModType.DOMINION, "Failed to load dominion data", exception);}</li>
 * </ul>
 */
public class ModLog {
    /**
     * One logger per module is created lazily and reused; the concurrent map lets several threads
     * log at once without building duplicate loggers.
     */
    private static final Map<ModType, Logger> CACHED_LOGGERS = new ConcurrentHashMap<>();

    private static Logger getLogger(ModType type) {
        // A null type falls back to LIBRARY, because the concurrent map accepts no null key and
        // logging should not fail on it.
        ModType safeType = type != null ? type : ModType.LIBRARY;
        return CACHED_LOGGERS.computeIfAbsent(safeType, t ->
            LogManager.getLogger("Echoes of Adventure/" + t.getName())
        );
    }

    public static void debug(ModType type, String message, Object... params) {
        // Messages use log4j "{}" placeholders; a Throwable passed as the last parameter with no
        // placeholder left for it is logged as the exception.
        getLogger(type).debug(message, params);
    }

    public static void info(ModType type, String message, Object... params) {
        getLogger(type).info(message, params);
    }

    public static void warn(ModType type, String message, Object... params) {
        getLogger(type).warn(message, params);
    }

    public static void error(ModType type, String message, Object... params) {
        getLogger(type).error(message, params);
    }

    // Default overloads — Library type

    public static void debug(String message, Object... params) {
        // These overloads fix the type to LIBRARY, so a call whose first argument is a String
        // always picks them, never the ModType versions.
        debug(ModType.LIBRARY, message, params);
    }

    public static void info(String message, Object... params) {
        info(ModType.LIBRARY, message, params);
    }

    public static void warn(String message, Object... params) {
        warn(ModType.LIBRARY, message, params);
    }

    public static void error(String message, Object... params) {
        error(ModType.LIBRARY, message, params);
    }
}
