/*
 * Holds shared identifiers for the library: one base ID, a set of module IDs built from it by
 * adding a suffix, and a single logger that all classes can use.
 */
package ua.tordaro.echoesofadventure.util;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class Constants {
    /**
     * Every module ID below is built from this value, so changing it renames all of them at once.
     */
    public static final String LIBRARY_ID = "echoesofadventure";

    /**
     * Each ID is base plus underscore plus name, for example "echoesofadventure_currency"; as
     * compile-time constants they are inlined into callers, which must be recompiled after a
     * change.
     */
    public static final String CURRENCY_MOD_ID = LIBRARY_ID + "_currency";
    public static final String FACTIONS_MOD_ID = LIBRARY_ID + "_factions";
    public static final String RUNIXMATRIX_MOD_ID = LIBRARY_ID + "_runixmatrix";
    public static final String TEAMS_MOD_ID = LIBRARY_ID + "_teams";
    public static final String HEALTHFIRE_MOD_ID = LIBRARY_ID + "_healthfire";
    public static final String PHARMA_MOD_ID = LIBRARY_ID + "_pharma";
    public static final String BREWING_MOD_ID = LIBRARY_ID + "_brewing";
    public static final String FORGING_MOD_ID = LIBRARY_ID + "_forging";
    public static final String MOBS_MOD_ID = LIBRARY_ID + "_mobs";
    public static final String QUESTS_MOD_ID = LIBRARY_ID + "_quests";
    public static final String UTILITIES_MOD_ID = LIBRARY_ID + "_utilities";
    public static final String DIMENSIONS_MOD_ID = LIBRARY_ID + "_dimensions";
    public static final String STRUCTURES_MOD_ID = LIBRARY_ID + "_structures";
    public static final String CHRONICLES_MOD_ID = LIBRARY_ID + "_chronicles";
    public static final String ASCENDANCY_MOD_ID = LIBRARY_ID + "_ascendancy";
    public static final String CITIES_MOD_ID = LIBRARY_ID + "_cities";
    public static final String COMPASS_MOD_ID = LIBRARY_ID + "_compass";
    public static final String RADIALMENU_MOD_ID = LIBRARY_ID + "_radialmenu";

    /**
     * Created once when this class is first initialized and shared by every user of the field.
     */
    public static final Logger LOGGER = LogUtils.getLogger();
}
