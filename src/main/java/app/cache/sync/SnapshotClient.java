package app.cache.sync;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import core.util.debug.Checks;

import java.io.IOException;

/**
 * Opens and commits snapshots for one non-empty cache name. Open conflicts are merged here with
 * the required merger instead of being returned to callers.
 */
public class SnapshotClient {
    public final j.d.b.c.d.i.e_2 client;
    public final String cacheName;
    public final Merger<byte[]> merger;
    public final int flags;

    public SnapshotClient(j.d.b.c.d.i.e_2 client, String cacheName,  Merger<byte[]> merger) {
        Checks.check(merger != null);
        Checks.check( cacheName!=null && cacheName.length() > 0);
        this.cacheName = cacheName;
        this.client = client;
        this.merger = merger;
        flags = -1;
    }

    /**
     * Synchronized on this client. commit locks the same object, so a read never interleaves with
     * a commit.
     */
    public synchronized byte[] readBytes() throws MergeException, IOException {
        j.d.b.c.h.v.k_2.b snapshotResult = openSnapshot();
        byte[] bytes = ((j.d.b.c.h.v.c) snapshotResult.getSnapshot().Z0()).i1();
        // Only read here: the snapshot is released without a commit.
        j.d.b.c.h.h_2.k.discardAndClose(client, snapshotResult.getSnapshot());
        return bytes;
    }

    public final j.d.b.c.h.v.k_2.b openSnapshot() throws MergeException, IOException {
        j.d.b.c.h.v.k_2.b snapshotResult = (j.d.b.c.h.v.k_2.b) j.d.b.c.h.h_2.k.open(client, cacheName, true, flags).await();

        int retries;
        // Each pass resolves one conflict, and the resolve call may return another. retries++ also
        // runs on the final failing check. After five failed resolutions the reported count is 6.
        for(retries = 0; !snapshotResult.getStatus().h1() && retries++ < 5; ) {
            if (isCancelled(snapshotResult)) {
                throw new ConflictException("Operation cancelled due to client disconnect or cancel");
            }

            // Only status 4004 is merged. Any other failure is thrown as StatusException.
            if (snapshotResult.getStatus().g != 4004) {
                throw new StatusException(snapshotResult.getStatus());
            }

            if (merger == null) {
                throw new IllegalStateException("Conflict despite automatic conflict resolution");
            }

            j.d.b.c.h.v.b resolutionSnapshotContents = snapshotResult.getResolutionSnapshotContents();
            Checks.check(merger != null);

            byte[] serverBytes = ((j.d.b.c.h.v.c) snapshotResult.getSnapshot().Z0()).i1();
            byte[] deviceBytes = ((j.d.b.c.h.v.c) snapshotResult.getConflictingSnapshot().Z0()).i1();
            // The server snapshot comes first and the conflicting copy second, matching Merger's
            // (server, local) order.
            byte[] data = merger.merge(serverBytes, deviceBytes);
            ((j.d.b.c.h.v.c)resolutionSnapshotContents).j1(data);
            String serverId = snapshotResult.getSnapshot().w0().e1();
            // Both snapshots must share one id, which is the id passed to resolveConflict.
            Checks.check(snapshotResult.getConflictingSnapshot().w0().e1().equals(serverId));

            snapshotResult = (j.d.b.c.h.v.k_2.b) j.d.b.c.h.h_2.k.resolveConflict(client, snapshotResult.getConflictId(), serverId, j.d.b.c.h.v.g_2.b, snapshotResult.getResolutionSnapshotContents()).await();
        }

        // Once retries are exhausted, cancellation becomes ConflictException and anything else
        // becomes IllegalStateException with the retry count and status.
        if (!snapshotResult.getStatus().h1()) {
            if (isCancelled(snapshotResult)) {
                throw new ConflictException("Operation cancelled due to client disconnect or cancel");
            } else {
                throw new IllegalStateException("Couldn't resolve conflicts: retries: " + retries + ", status: " + snapshotResult.getStatus().g + "/" + snapshotResult.getStatus().h);
            }
        } else {
            return snapshotResult;
        }
    }

    /**
     * Status 16 is treated as cancellation.
     */
    public final boolean isCancelled(Result result) {
        return result.getStatus().g == 16 || result.getStatus().g == 16;
    }

    public static class StatusException extends RuntimeException {
        public final int code;
        public final String statusMessage;

        public StatusException(Status status) {
            this.code = status.g;
            this.statusMessage = status.h;
        }

        @Override
        public String getMessage() {
            return "Unexpected status code: " + this.code + ", statusMessage: " + this.statusMessage;
        }
    }

    /**
     * Extends IOException, so IOException handlers also catch cancellations.
     */
    public static class ConflictException extends IOException {
        public ConflictException(String message) {
            super(message);
        }
    }
}
