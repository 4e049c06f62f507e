/*
 * Test addon handler whose id, data type and force-save flag are chosen per test, and which adds
 * itself to the registry as it is built. It keeps one long under "number" for the world and one
 * per player UUID, and the tests read and set these through the public fields. It answers any
 * request with the request's number plus one, stored under the request type's name. number()
 * builds the one-entry tag that the tests write to files and pass as request data.
 */
package ua.tordaro.echoesofadventure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

import ua.tordaro.echoesofadventure.library.api.AddonType;
import ua.tordaro.echoesofadventure.library.api.IAddonDataHandler;
import ua.tordaro.echoesofadventure.library.api.LibraryDataRegistry;

/** A registered addon handler that keeps one number for the world and one per player. */
public class TestHandler implements IAddonDataHandler {
    private final String id;
    private final AddonType type;
    private final boolean force;
    public long world;
    public final Map<UUID, Long> players = new HashMap<>();

    public TestHandler(String id, AddonType type, boolean force) {
        this.id = id;
        this.type = type;
        this.force = force;
        // The registry keeps each instance for the rest of the test run, so each test picks ids
        // that no other test uses.
        LibraryDataRegistry.register(this);
    }

    @Override public String getAddonId() { return id; }
    @Override public AddonType getAddonType() { return type; }
    @Override public boolean forceSaveEvenWithoutMod() { return force; }
    @Override public void saveToWorld(CompoundTag tag) { tag.m_128356_("number", world); }
    @Override public void loadFromWorld(CompoundTag tag) { world = tag.m_128454_("number"); }
    /**
     * A player with no entry is saved as 0 rather than being left out.
     */
    @Override public void saveToPlayer(UUID player, CompoundTag tag) { tag.m_128356_("number", players.getOrDefault(player, 0L)); }
    @Override public void loadFromPlayer(UUID player, CompoundTag tag) { players.put(player, tag.m_128454_("number")); }

    @Override
    public CompoundTag processExternalRequest(String requestType, CompoundTag data) {
        CompoundTag answer = new CompoundTag();
        // For example, request type "next" with {number:7} gives {next:8}, and data without
        // "number" gives 1.
        answer.m_128356_(requestType, data.m_128454_("number") + 1);
        return answer;
    }

    public static CompoundTag number(long value) {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("number", value);
        return tag;
    }
}
