// Stand-in for Google Play Games services: saved-game snapshots, kept per process by name. Every
// call succeeds, unless a test's own call to setNextOpenStatus has set the status of the next open.
package j.d.b.c.h.v;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import j.d.b.c.d.i.e_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class k_2 {
    /** Each snapshot's committed bytes by name; a snapshot never committed opens empty. */
    public static final Map<String, byte[]> saved = new ConcurrentHashMap<>();

    private static int nextOpenStatus;
    private static byte[] nextConflictingBytes;

    /**
     * For tests: the next open answers with this status code instead of success. 4004 is a
     * conflict: the server snapshot holds the saved bytes and the conflicting one conflictingBytes;
     * 16 is cancelled; any other code is that failure.
     */
    public static synchronized void setNextOpenStatus(int statusCode, byte[] conflictingBytes) {
        nextOpenStatus = statusCode;
        nextConflictingBytes = conflictingBytes;
    }

    public Pending<b> open(e_2 client, String name, boolean create, int conflictPolicy) {
        int code;
        byte[] conflicting;
        synchronized (k_2.class) {
            code = nextOpenStatus;
            conflicting = nextConflictingBytes;
            nextOpenStatus = 0;
            nextConflictingBytes = null;
        }
        if (code == 0) {
            return new Pending<>(new b(new Status(0, null), stored(name), null, null, null));
        }
        if (code == 4004) {
            return new Pending<>(new b(new Status(4004, "snapshot conflict"), stored(name),
                    new Snapshot(name, conflicting), new c(new byte[0]), "conflict:" + name));
        }
        return new Pending<>(new b(new Status(code, code == 16 ? "cancelled" : "failed"), null, null, null, null));
    }

    /** Stores the snapshot's contents under its name. */
    public Pending<a> commitAndClose(e_2 client, Snapshot snapshot, g_2 change) {
        saved.put(snapshot.w0().e1(), ((c) snapshot.Z0()).i1());
        return new Pending<>(new a(new Status(0, null)));
    }

    /** Closes the snapshot without storing its contents; nothing else is held open here. */
    public void discardAndClose(e_2 client, Snapshot snapshot) {
    }

    /** Stores the resolution contents under the snapshot's name and opens it. */
    public Pending<b> resolveConflict(e_2 client, String conflictId, String snapshotId, g_2 change,
            j.d.b.c.h.v.b contents) {
        byte[] bytes = ((c) contents).i1();
        saved.put(snapshotId, bytes);
        return new Pending<>(new b(new Status(0, null), new Snapshot(snapshotId, bytes), null, null, null));
    }

    private static Snapshot stored(String name) {
        byte[] bytes = saved.get(name);
        return new Snapshot(name, bytes != null ? bytes : new byte[0]);
    }

    /** A call's result, already there. */
    public static class Pending<R> {
        private final R result;

        Pending(R result) {
            this.result = result;
        }

        public R await() {
            return result;
        }
    }

    /** The result of a commit. */
    public static class a implements Result {
        private final Status status;

        a(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    /** The result of an open: the snapshot, or on a conflict both snapshots. */
    public static class b implements Result {
        private final Status status;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final j.d.b.c.h.v.b resolutionContents;
        private final String conflictId;

        b(Status status, Snapshot snapshot, Snapshot conflictingSnapshot,
                j.d.b.c.h.v.b resolutionContents, String conflictId) {
            this.status = status;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.resolutionContents = resolutionContents;
            this.conflictId = conflictId;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public j.d.b.c.h.v.b getResolutionSnapshotContents() {
            return resolutionContents;
        }

        public String getConflictId() {
            return conflictId;
        }
    }
}
