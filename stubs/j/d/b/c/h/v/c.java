// Stand-in for Google Play Games services: a saved-game snapshot's contents, held in memory.
package j.d.b.c.h.v;

public class c implements b {
    private byte[] bytes;

    public c(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** All the bytes. */
    public byte[] i1() {
        return bytes.clone();
    }

    /** Replaces the bytes; stored when the snapshot is committed. */
    public void j1(byte[] data) {
        bytes = data.clone();
    }
}
