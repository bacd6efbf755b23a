// Stand-in for Google Play Games services: an open saved-game snapshot, its contents and its
// metadata (whose id is the snapshot's name).
package j.d.b.c.h.v;

public class Snapshot {
    private final Metadata metadata;
    private final c contents;

    public Snapshot(String id, byte[] bytes) {
        this.metadata = new Metadata(id);
        this.contents = new c(bytes);
    }

    public b Z0() {
        return contents;
    }

    public Metadata w0() {
        return metadata;
    }

    public static class Metadata {
        private final String id;

        public Metadata(String id) {
            this.id = id;
        }

        public String e1() {
            return id;
        }
    }
}
