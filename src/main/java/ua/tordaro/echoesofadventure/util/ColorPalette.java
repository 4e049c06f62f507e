package ua.tordaro.echoesofadventure.util;

/**
 * Color palette for the Echoes of Adventure UI.
 * All colors are in ARGB format (0xAARRGGBB). The alpha byte comes first, so a color written as
 * 0xRRGGBB without it has alpha zero and draws fully transparent.
 */
public final class ColorPalette {

    /**
     * Throwing here, not just hiding the constructor, also stops instantiation through reflection;
     * the fields are static, so no instance is ever needed.
     */
    private ColorPalette() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /** Main background - deepest dark */
    public static final int BACKGROUND = 0xEE0D0D1A;

    /** Panel background - slightly lighter */
    public static final int PANEL = 0xDD111122;

    /** Borders and outlines - visible dark border */
    public static final int BORDER = 0xFF2A3A5A;

    /** Selection highlight - blue */
    public static final int SELECTION = 0xAA2255BB;

    /** Even row background - fainter */
    public static final int EVEN_ROW = 0x22FFFFFF;

    /** Hover background */
    public static final int HOVER = 0x44FFFFFF;

    /** Button background - dark blue */
    public static final int BUTTON = 0xAA0F2050;

    /** Button hover - lighter blue */
    public static final int BUTTON_HOVER = 0xCC1A3A80;

    /** Button disabled */
    public static final int BUTTON_DISABLE = 0x44333355;

    /** Accent color - light blue */
    public static final int ACCENT = 0xFF4CC9F0;

    /** Primary text - near white */
    public static final int TEXT = 0xFFDDDDFF;

    /** Secondary text - Gray */
    public static final int TEXT_SECONDARY = 0xFFCCCCCC;

    /** White - pure white */
    public static final int WHITE = 0xFFFFFFFF;

    /** Muted text - gray for secondary info */
    public static final int MUTED = 0xFF778899;

    /** Danger/Error color - Soft Red */
    public static final int DANGER = 0xFFE63946;

    /** Success color - Green */
    public static final int SUCCESS = 0xFF2DC653;

    /** Transparent */
    public static final int TRANSPARENT = 0x00000000;

    /** List background */
    public static final int LIST_BACKGROUND = 0x44000000;

    /** Scrollbar track */
    public static final int SCROLL_TRACK = 0xFF222233;

    /** Scrollbar thumb */
    public static final int SCROLL_THUMB = 0xFF5566AA;
}
