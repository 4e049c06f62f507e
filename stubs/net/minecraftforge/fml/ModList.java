// Stand-in for the host (the game's mod loader): the set of loaded mod ids.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** What the loader does when it finds a mod: from then on the id counts as loaded. */
    public void load(String modId) {
        loaded.add(modId);
    }
}
