package ua.tordaro.echoesofadventure.util;

/**
 * Enum of all Echoes of Adventure modules.
 * Used by ModLog for categorizing log messages.
 */
public enum ModType {
    /**
     * The display name is turned into the log category, so it should stay unique per entry, or two
     * modules log under the same name.
     */
    LIBRARY("Library"),
    CHRONICLES("Chronicles"),
    COMPASS("Compass"),
    CURRENCY("Currency"),
    DIMENSIONS("Dimensions"),
    DOMINION("Dominion"),
    FACTIONS("Factions"),
    RADIAL_MENU("Radial Menu"),
    RUNIX_MATRIX("Runix Matrix"),
    TEAMS("Teams"),
    UTILITIES("Utilities");

    private final String name;

    ModType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
