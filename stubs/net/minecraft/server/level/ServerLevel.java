// Stand-in for the host (the game's server): one level, stored in a folder of its own.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.DimensionDataStorage;

public class ServerLevel extends Level {
    private static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");
    private final DimensionDataStorage storage;

    public ServerLevel(Path folder) {
        this.storage = new DimensionDataStorage(folder);
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    public ResourceLocation m_46472_() {
        // Always overworld here; the game gives each level's own dimension.
        return OVERWORLD;
    }

    /** The world save: each dirty saved data is written back to its file. */
    public void save() {
        storage.save();
    }
}
