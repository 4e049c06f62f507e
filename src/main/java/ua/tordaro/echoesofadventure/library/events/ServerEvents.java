/*
 * Creates or loads a saved-data entry on each server level for every active addon handler whose
 * type is SAVED_DATA or BOTH. onWorldLoad filters the level load event down to ServerLevel
 * instances that pass the m_5776_ check. initWorldDataForAllAddons then walks the registry's
 * active handlers and gives each one a wrapper keyed by its normalized addon id.
 */
package ua.tordaro.echoesofadventure.library.events;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.api.IAddonDataHandler;
import ua.tordaro.echoesofadventure.library.api.LibraryDataRegistry;
import ua.tordaro.echoesofadventure.library.data.AddonSavedDataWrapper;

@Mod.EventBusSubscriber(modid = "echoesofadventure")
public class ServerEvents {

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level && !level.m_5776_()) {
            initWorldDataForAllAddons(level);
        }
    }

    public static void initWorldDataForAllAddons(ServerLevel level) {
        for (IAddonDataHandler handler : LibraryDataRegistry.getActiveHandlers()) {
            // PLAYER_DATA and NONE handlers are skipped, so they never get a saved-data file.
            if (handler.getAddonType() == AddonType.SAVED_DATA || handler.getAddonType() == AddonType.BOTH) {
                String fileName = LibraryDataRegistry.getNormalizedName(handler.getAddonId());
                // The first lambda builds a wrapper from an existing tag and the second builds a
                // fresh empty one. The file name is the registry's normalized id, so two addon ids
                // that normalize alike resolve to the same name.
                level.m_8895_().m_164861_(
                        tag -> new AddonSavedDataWrapper(handler).loadWrapper(tag),
                        () -> new AddonSavedDataWrapper(handler),
                        fileName
                );
            }
        }
    }
}
