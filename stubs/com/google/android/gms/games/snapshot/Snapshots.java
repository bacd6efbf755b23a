// Stand-in for Google Play Games services: saved-game snapshots, kept per process by name. Every
// call succeeds, unless a test's own call to setNextOpenStatus has set the status of the next open.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Snapshots {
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

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create, int conflictPolicy) {
        int code;
        byte[] conflicting;
        synchronized (Snapshots.class) {
            code = nextOpenStatus;
            conflicting = nextConflictingBytes;
            nextOpenStatus = 0;
            nextConflictingBytes = null;
        }
        // create and conflictPolicy are ignored. A name never committed opens empty even with
        // create false, where Play Games fails the open. Conflicts come only from
        // setNextOpenStatus, whatever the policy.
        if (code == 0) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(0, null), stored(name), null, null, null));
        }
        if (code == 4004) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(4004, "snapshot conflict"),
                    stored(name), new Snapshot(name, conflicting), new SnapshotContentsEntity(new byte[0]),
                    "conflict:" + name));
        }
        return new PendingResult<>(new OpenSnapshotResult(new Status(code, code == 16 ? "cancelled" : "failed"),
                null, null, null, null));
    }

    /** Stores the snapshot's contents under its name. */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        // The metadata change is ignored and the snapshot stays readable, while Play Games closes
        // a committed snapshot's contents.
        saved.put(snapshot.getMetadata().getUniqueName(),
                ((SnapshotContentsEntity) snapshot.getSnapshotContents()).readFully());
        return new PendingResult<>(new CommitSnapshotResult(new Status(0, null)));
    }

    /** Closes the snapshot without storing its contents; nothing else is held open here. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    /** Stores the resolution contents under the snapshot's name and opens it. */
    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId,
            String snapshotId, SnapshotMetadataChange change, SnapshotContents contents) {
        // In Play Games the conflict id picks the conflict to resolve; here it and the metadata
        // change are ignored.
        byte[] bytes = ((SnapshotContentsEntity) contents).readFully();
        saved.put(snapshotId, bytes);
        return new PendingResult<>(new OpenSnapshotResult(new Status(0, null), new Snapshot(snapshotId, bytes),
                null, null, null));
    }

    private static Snapshot stored(String name) {
        byte[] bytes = saved.get(name);
        return new Snapshot(name, bytes != null ? bytes : new byte[0]);
    }

    /** A call's result, already there. */
    public static class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        public R await() {
            // Returns at once on any thread, while Play services' await blocks and throws
            // IllegalStateException on the main thread.
            return result;
        }
    }

    /** The result of a commit. */
    public static class CommitSnapshotResult implements Result {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    /** The result of an open: the snapshot, or on a conflict both snapshots. */
    public static class OpenSnapshotResult implements Result {
        private final Status status;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final SnapshotContents resolutionContents;
        private final String conflictId;

        OpenSnapshotResult(Status status, Snapshot snapshot, Snapshot conflictingSnapshot,
                SnapshotContents resolutionContents, String conflictId) {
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

        public SnapshotContents getResolutionSnapshotContents() {
            return resolutionContents;
        }

        public String getConflictId() {
            return conflictId;
        }
    }
}
