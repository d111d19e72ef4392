/*
 * Reads a FlatBuffers table header: init locates the table's vtable and its size, and
 * getFieldOffset looks up a field's offset in it; construction also creates the shared Utf8Codec
 * once.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

import text.Utf8Codec;

public class FlatTable {
    public ByteBuffer bb;
    public int tableOffset;
    public int vtable;
    public int vtableSize;

    public FlatTable() {
        if (Utf8Codec.instance == null) {
            Utf8Codec.instance = new Utf8Codec();
        }
    }

    public final void init(int tablePos, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.tableOffset = tablePos;
            // The vtable lies at a relative offset stored at the table start
            int i = tablePos - byteBuffer.getInt(tablePos);
            // For example, a table at 100 holding 20 gives a vtable at 80, whose first short is
            // the vtable size.
            this.vtable = i;
            this.vtableSize = this.bb.getShort(i);
            return;
        }
        this.tableOffset = 0;
        this.vtable = 0;
        this.vtableSize = 0;
    }

    public final int getFieldOffset(int vtableOffset) {
        // Offsets at or past the vtable size denote absent fields and yield 0.
        if (vtableOffset < this.vtableSize) {
            return this.bb.getShort(this.vtable + vtableOffset);
        }
        return 0;
    }
}
