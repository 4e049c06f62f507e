package ua.tordaro.echoesofadventure.library.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.ModList;

import ua.tordaro.echoesofadventure.library.data.AddonSavedDataWrapper;
import ua.tordaro.echoesofadventure.util.ModLog;

/**
 * Global list of addon handlers; order of registration is the order of search and saving.
 */
public final class LibraryDataRegistry {
    private static final List<IAddonDataHandler> HANDLERS = new ArrayList<>();

    private LibraryDataRegistry() {}

    public static void register(IAddonDataHandler handler) {
        // Duplicates are not rejected; lookups return the first match, so a later handler with the
        // same id is shadowed.
        HANDLERS.add(handler);
        ModLog.info("Registered handler: {}", handler.getAddonId());
    }

    /**
     * Read-only view backed by the live list, so later registrations show up in it.
     */
    public static List<IAddonDataHandler> getHandlers() {
        return Collections.unmodifiableList(HANDLERS);
    }

    /**
     * Возвращает список только тех хендлеров, которым разрешена обработка данных (активные).
     */
    public static List<IAddonDataHandler> getActiveHandlers() {
        List<IAddonDataHandler> active = new ArrayList<>();
        for (IAddonDataHandler h : HANDLERS) {
            String addonId = h.getAddonId();
            // Проверяем загрузку мода с учетом префикса
            boolean loaded = ModList.get().isLoaded(addonId) || ModList.get().isLoaded(getNormalizedName(addonId));

            // A handler counts as active if its id is loaded as given or with the prefix added,
            // e.g. "quests" also matches mod "echoesofadventure_quests".
            if (loaded || h.forceSaveEvenWithoutMod()) {
                active.add(h);
            }
        }
        return active;
    }

    /**
     * Поиск хендлера по ID (с префиксом или без) и типу.
     */
    public static Optional<IAddonDataHandler> getHandler(String addonId, AddonType type) {
        for (IAddonDataHandler h : HANDLERS) {
            // A BOTH handler answers a SAVED_DATA or PLAYER_DATA request; the first match in
            // registration order wins.
            if (isSameAddon(h.getAddonId(), addonId) && (h.getAddonType() == type || h.getAddonType() == AddonType.BOTH)) {
                return Optional.of(h);
            }
        }
        return Optional.empty();
    }

    /**
     * Умный поиск: сравнивает ID хендлера и запрашиваемый ID,
     * игнорируя префикс, если он есть в одном из них.
     */
    private static boolean isSameAddon(String handlerId, String searchId) {
        // Only one side's prefix is stripped, so "echoesofadventure_x" matches "x" but two
        // differently prefixed ids never match.
        if (handlerId.equals(searchId)) return true;

        String prefix = "echoesofadventure_";

        // Если в хендлере ID с префиксом, а в запросе чистый
        if (handlerId.startsWith(prefix) && handlerId.substring(prefix.length()).equals(searchId)) return true;

        // Если в запросе ID с префиксом, а в хендлере чистый
        if (searchId.startsWith(prefix) && searchId.substring(prefix.length()).equals(handlerId)) return true;

        return false;
    }

    /**
     * Поиск хендлера по ID аддона без учёта префикса.
     */
    public static Optional<IAddonDataHandler> getHandlerByAddonId(String addonIdRaw) {
        // Same matching rule as isSameAddon but ignores the addon type.
        String prefix = "echoesofadventure_";
        for (IAddonDataHandler h : HANDLERS) {
            String handlerId = h.getAddonId();
            if (handlerId.equals(addonIdRaw)) return Optional.of(h);
            if (handlerId.startsWith(prefix) && handlerId.substring(prefix.length()).equals(addonIdRaw)) return Optional.of(h);
            if (addonIdRaw.startsWith(prefix) && handlerId.equals(addonIdRaw.substring(prefix.length()))) return Optional.of(h);
        }
        return Optional.empty();
    }

    public static void markWorldDataDirty(ServerLevel level, String addonId) {
        // The storage file name always carries the prefix, so "quests" and
        // "echoesofadventure_quests" share one saved-data file.
        final String fileName = getNormalizedName(addonId);
        // Does nothing if no SAVED_DATA or BOTH handler matches the id.
        getHandler(addonId, AddonType.SAVED_DATA).ifPresent(handler -> {
            // An existing file is not read into the handler here, so the next world save writes
            // the handler's current state.
            // Передаем финальную переменную fileName в лямбду
            AddonSavedDataWrapper wrapper = level.m_8895_().m_164861_(
                    tag -> new AddonSavedDataWrapper(handler),
                    () -> new AddonSavedDataWrapper(handler),
                    fileName
            );
            // Marks the data dirty so the next world save calls saveToWorld.
            wrapper.m_77762_();
        });
    }

    public static String getNormalizedName(String addonId) {
        String prefix = "echoesofadventure_";
        // Idempotent: an already prefixed id comes back unchanged.
        if (addonId.startsWith(prefix)) return addonId;
        return prefix + addonId;
    }

    /**
     * An unknown addon yields an empty tag rather than an empty Optional or null.
     */
    public static CompoundTag queryAddon(String addonId, String type, CompoundTag data) {
        // Сразу пробуем найти с префиксом
        return getHandlerByAddonId(getNormalizedName(addonId))
                .map(h -> h.processExternalRequest(type, data))
                .orElse(new CompoundTag());
    }

}
