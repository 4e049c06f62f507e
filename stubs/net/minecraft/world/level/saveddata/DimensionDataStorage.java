// Stand-in for the host (the game): a level's saved-data storage, one data per name, kept in <name>.dat in the level's folder.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = file(key);
            if (!Files.exists(file)) return create.get();
            try (InputStream in = Files.newInputStream(file)) {
                // The game wraps a file's tag under "data" with a data version, and logs a failed
                // read and creates new data rather than throwing.
                return load.apply(NbtIo.m_128939_(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.dirty) return;
            try {
                Files.createDirectories(folder);
                try (OutputStream out = Files.newOutputStream(file(name))) {
                    NbtIo.m_128947_(data.m_7176_(new CompoundTag()), out);
                }
                data.dirty = false;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private Path file(String name) {
        return folder.resolve(name + ".dat");
    }
}
