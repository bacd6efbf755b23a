// Stand-in for Google Play Games services: a saved-game snapshot's contents, held in memory.
package com.google.android.gms.games.snapshot;

public class SnapshotContentsEntity implements SnapshotContents {
    private byte[] bytes;

    public SnapshotContentsEntity(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** All the bytes. */
    public byte[] readFully() {
        return bytes.clone();
    }

    /** Replaces the bytes; stored when the snapshot is committed. */
    public void writeBytes(byte[] data) {
        // Returns nothing, while Play Games' writeBytes returns whether the write succeeded.
        bytes = data.clone();
    }
}
