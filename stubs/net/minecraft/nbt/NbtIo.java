// Stand-in for the host (the game): writes a tag gzip-compressed and reads it back.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        DataOutputStream data = new DataOutputStream(gzip);
        tag.write(data);
        data.flush();
        // Leaves the given stream open, unlike the game's version, which closes it after writing.
        gzip.finish();
    }

    public static CompoundTag m_128939_(InputStream in) throws IOException {
        return CompoundTag.read(new DataInputStream(new GZIPInputStream(in)));
    }
}
