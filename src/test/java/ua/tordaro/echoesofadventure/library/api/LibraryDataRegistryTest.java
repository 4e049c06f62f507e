/*
 * Checks the addon registry against TestHandler instances. It covers which handlers count as
 * active, how lookups by id and data type treat the "echoesofadventure_" prefix, and what
 * queryAddon returns. Each test loads mods and registers handlers in the shared registry with ids
 * no other test uses, so results from earlier tests don't interfere.
 */
package ua.tordaro.echoesofadventure.library.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

import ua.tordaro.echoesofadventure.TestHandler;

class LibraryDataRegistryTest {
    @Test
    void activeHandlersAreThoseWhoseModIsLoadedWithOrWithoutPrefixOrThatForceSaving() {
        // One mod is loaded under its bare id and one under the prefixed id. The handlers
        // "reg_plain" and "reg_short" register bare ids, so each must match with or without the
        // prefix.
        ModList.get().load("reg_plain");
        ModList.get().load("echoesofadventure_reg_short");
        TestHandler plain = new TestHandler("reg_plain", AddonType.SAVED_DATA, false);
        TestHandler prefixed = new TestHandler("reg_short", AddonType.PLAYER_DATA, false);
        // No mod "reg_forced" is loaded, so only the force-save flag can make this handler active.
        TestHandler forced = new TestHandler("reg_forced", AddonType.NONE, true);
        TestHandler inactive = new TestHandler("reg_off", AddonType.BOTH, false);

        List<IAddonDataHandler> all = LibraryDataRegistry.getHandlers();
        // The registry's list holds handlers from every earlier test, so only the last four are
        // checked, in the order they were registered.
        assertEquals(List.of(plain, prefixed, forced, inactive), all.subList(all.size() - 4, all.size()));
        List<IAddonDataHandler> active = LibraryDataRegistry.getActiveHandlers();
        assertTrue(active.containsAll(List.of(plain, prefixed, forced)));
        assertFalse(active.contains(inactive));
    }

    @Test
    void lookupsIgnoreAPrefixOnEitherSideAndBothAnswersEitherType() {
        // Registered with the prefix but looked up below without it.
        TestHandler both = new TestHandler("echoesofadventure_reg_both", AddonType.BOTH, false);
        TestHandler player = new TestHandler("reg_player", AddonType.PLAYER_DATA, false);

        assertEquals(Optional.of(both), LibraryDataRegistry.getHandler("reg_both", AddonType.SAVED_DATA));
        // A BOTH handler is found for either data type.
        assertEquals(Optional.of(both), LibraryDataRegistry.getHandler("reg_both", AddonType.PLAYER_DATA));
        assertEquals(Optional.of(player), LibraryDataRegistry.getHandler("echoesofadventure_reg_player", AddonType.PLAYER_DATA));
        // A PLAYER_DATA handler is not returned when world data is asked for.
        assertEquals(Optional.empty(), LibraryDataRegistry.getHandler("reg_player", AddonType.SAVED_DATA));

        assertEquals(Optional.of(both), LibraryDataRegistry.getHandlerByAddonId("reg_both"));
        assertEquals(Optional.of(player), LibraryDataRegistry.getHandlerByAddonId("echoesofadventure_reg_player"));
        assertEquals(Optional.empty(), LibraryDataRegistry.getHandlerByAddonId("reg_nobody"));

        assertEquals("echoesofadventure_reg", LibraryDataRegistry.getNormalizedName("reg"));
        // The prefix is added once and never doubled.
        assertEquals("echoesofadventure_reg", LibraryDataRegistry.getNormalizedName("echoesofadventure_reg"));
    }

    @Test
    void queryAddonReturnsTheHandlersAnswerAndAnEmptyTagForAnUnknownAddon() {
        new TestHandler("reg_query", AddonType.NONE, false);

        // TestHandler answers 7 + 1 = 8 under the request type's key, whichever form of the id is
        // used.
        assertEquals(8, LibraryDataRegistry.queryAddon("reg_query", "next", TestHandler.number(7)).m_128454_("next"));
        assertEquals(8, LibraryDataRegistry.queryAddon("echoesofadventure_reg_query", "next", TestHandler.number(7)).m_128454_("next"));
        // An unknown addon yields an empty tag rather than null, so callers can read from the
        // answer without a check.
        assertTrue(LibraryDataRegistry.queryAddon("reg_unknown", "next", TestHandler.number(7)).m_128431_().isEmpty());
    }
}
