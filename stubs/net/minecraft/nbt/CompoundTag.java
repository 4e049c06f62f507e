// Stand-in for the host (the game): a tag of named longs and nested tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private static final byte END = 0, LONG = 4, COMPOUND = 10;
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void m_128365_(String key, CompoundTag tag) {
        entries.put(key, tag);
    }

    public boolean m_128441_(String key) {
        return entries.containsKey(key);
    }

    /** The nested tag under the key, or a new empty one when there is none. */
    public CompoundTag m_128469_(String key) {
        return entries.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> m_128431_() {
        return entries.keySet();
    }

    /** The long under the key, or 0 when there is none. */
    public long m_128454_(String key) {
        return entries.get(key) instanceof Long value ? value : 0L;
    }

    public void m_128356_(String key, long value) {
        entries.put(key, value);
    }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            out.writeByte(e.getValue() instanceof CompoundTag ? COMPOUND : LONG);
            out.writeUTF(e.getKey());
            if (e.getValue() instanceof CompoundTag tag) tag.write(out);
            else out.writeLong((Long) e.getValue());
        }
        out.writeByte(END);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        // This stub reads and writes only long and nested tags and rejects every other type, while
        // the game's format has many more.
        for (byte type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            if (type == COMPOUND) tag.m_128365_(key, read(in));
            else if (type == LONG) tag.m_128356_(key, in.readLong());
            else throw new IOException("Unknown tag type " + type);
        }
        return tag;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("{");
        // Longs print bare here, as {n:42}, while the game's tag text writes a long as 42L.
        entries.forEach((key, value) -> s.append(s.length() > 1 ? "," : "").append(key).append(':').append(value));
        return s.append('}').toString();
    }
}
