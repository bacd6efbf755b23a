// Stand-in for Google Play Games services: an open saved-game snapshot, its contents and its
// metadata (whose unique name is the snapshot's name).
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final Metadata metadata;
    private final SnapshotContentsEntity contents;

    public Snapshot(String id, byte[] bytes) {
        this.metadata = new Metadata(id);
        this.contents = new SnapshotContentsEntity(bytes);
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private final String id;

        public Metadata(String id) {
            this.id = id;
        }

        public String getUniqueName() {
            return id;
        }
    }
}
