// Stand-in for the host (the game): a buffer of real bytes, read back in the order they were written.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        // Reads see only bytes written before the first read, unlike the game's buffer, whose
        // later writes stay readable.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public void m_130070_(String value) {
        io(() -> { out.writeUTF(value); return null; });
    }

    public String m_130277_() {
        return io(() -> in().readUTF());
    }

    public void m_130087_(byte[] value) {
        io(() -> { out.writeInt(value.length); out.write(value); return null; });
    }

    public byte[] m_130052_() {
        return io(() -> in().readNBytes(in().readInt()));
    }

    public void m_130064_(BlockPos pos) {
        io(() -> { out.writeLong(pos.m_121878_()); return null; });
    }

    public BlockPos m_130135_() {
        return BlockPos.m_122022_(io(() -> in().readLong()));
    }

    /** A tag, or null, written as a presence flag and then the tag's compressed bytes. */
    public void m_130079_(CompoundTag tag) {
        io(() -> {
            // The game writes a null tag as an end tag and any other tag uncompressed, with no
            // flag.
            out.writeBoolean(tag != null);
            if (tag != null) {
                ByteArrayOutputStream compressed = new ByteArrayOutputStream();
                NbtIo.m_128947_(tag, compressed);
                m_130087_(compressed.toByteArray());
            }
            return null;
        });
    }

    public CompoundTag m_130260_() {
        return io(() -> in().readBoolean() ? NbtIo.m_128939_(new ByteArrayInputStream(m_130052_())) : null);
    }
}
