/*
 * Holds the fixed string ids for the library and its modules as compile-time constants, so callers
 * can refer to them by name. Each module id is the library id followed by an underscore and a
 * lowercase module word.
 */
package ua.tordaro.echoesofadventure.util;

/**
 * Mod ID constants for all Echoes of Adventure mods.
 */
public final class ModIds {

    /**
     * Throwing here, not just making the constructor private, also stops reflective construction.
     */
    private ModIds() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * The other ids spell out this prefix as separate literals, so changing it here does not
     * change them.
     */
    public static final String LIBRARY_ID = "echoesofadventure";

    public static final String CURRENCY_MOD_ID = "echoesofadventure_currency";

    public static final String FACTIONS_MOD_ID = "echoesofadventure_factions";

    public static final String RUNIXMATRIX_MOD_ID = "echoesofadventure_runixmatrix";

    public static final String TEAMS_MOD_ID = "echoesofadventure_teams";

    public static final String DOMINION_MOD_ID = "echoesofadventure_dominion";

    public static final String HEALTHFIRE_MOD_ID = "echoesofadventure_healthfire";

    public static final String PHARMA_MOD_ID = "echoesofadventure_pharma";

    public static final String BREWING_MOD_ID = "echoesofadventure_brewing";

    public static final String FORGING_MOD_ID = "echoesofadventure_forging";

    public static final String MOBS_MOD_ID = "echoesofadventure_mobs";

    public static final String QUESTS_MOD_ID = "echoesofadventure_quests";

    public static final String UTILITIES_MOD_ID = "echoesofadventure_utilities";

    public static final String DIMENSIONS_MOD_ID = "echoesofadventure_dimensions";

    public static final String STRUCTURES_MOD_ID = "echoesofadventure_structures";

    public static final String CHRONICLES_MOD_ID = "echoesofadventure_chronicles";

    public static final String ASCENDANCY_MOD_ID = "echoesofadventure_ascendancy";

    public static final String CITIES_MOD_ID = "echoesofadventure_cities";

    public static final String COMPASS_MOD_ID = "echoesofadventure_compass";

    /**
     * Written as one word, unlike the spaced "Radial Menu" log name in ModType; the two strings
     * are independent.
     */
    public static final String RADIALMENU_MOD_ID = "echoesofadventure_radialmenu";
}
