/*
 * Opens a Play Games snapshot named cacheName on a GoogleApiClient, creating it when absent. While
 * the open result is unsuccessful with status 4004, openSnapshot reads the two copies, merges them
 * with merger, writes the merge as the resolution and resolves again, up to five times. Any other
 * failure becomes an exception. readBytes opens, reads and discards; StateProto writes go through
 * StateStore.commit, which shares this object's lock. Each call blocks on await, which is why
 * StateStore runs these calls from its executor.
 */
package app.cache.sync;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import core.util.debug.Checks;

import java.io.IOException;

public class SnapshotClient {
    public final GoogleApiClient client;
    public final String cacheName;
    public final Merger<byte[]> merger;
    /**
     * Passed to open as its conflict policy argument; the constructor fixes it at -1.
     */
    public final int flags;

    public SnapshotClient(GoogleApiClient client, String cacheName,  Merger<byte[]> merger) {
        Checks.check(merger != null);
        Checks.check( cacheName!=null && cacheName.length() > 0);
        this.cacheName = cacheName;
        this.client = client;
        this.merger = merger;
        flags = -1;
    }

    /**
     * Synchronized on this client, the lock StateStore.commit also takes, so a read cannot
     * interleave with a commit's open, write and commit steps.
     */
    public synchronized byte[] readBytes() throws MergeException, IOException {
        Snapshots.OpenSnapshotResult snapshotResult = openSnapshot();
        byte[] bytes = ((SnapshotContentsEntity) snapshotResult.getSnapshot().getSnapshotContents()).readFully();
        // Only read here: the snapshot is released without a commit.
        Games.Snapshots.discardAndClose(client, snapshotResult.getSnapshot());
        return bytes;
    }

    public final Snapshots.OpenSnapshotResult openSnapshot() throws MergeException, IOException {
        Snapshots.OpenSnapshotResult snapshotResult = Games.Snapshots.open(client, cacheName, true, flags).await();

        int retries;
        // retries++ is evaluated only after a failing status. If every resolution keeps failing
        // with 4004, the body runs five times and the loop exits with retries at 6, the number the
        // error message reports. A first successful open leaves retries at 0.
        for(retries = 0; !snapshotResult.getStatus().isSuccess() && retries++ < 5; ) {
            if (isCancelled(snapshotResult)) {
                throw new CancelledException("Operation cancelled due to client disconnect or cancel");
            }

            // Only status 4004 goes on to the merge-and-resolve steps below; every other failing
            // code that is not a cancellation stops at StatusException.
            if (snapshotResult.getStatus().getStatusCode() != 4004) {
                throw new StatusException(snapshotResult.getStatus());
            }

            if (merger == null) {
                throw new IllegalStateException("Conflict despite automatic conflict resolution");
            }

            SnapshotContents resolutionSnapshotContents = snapshotResult.getResolutionSnapshotContents();
            Checks.check(merger != null);

            // getSnapshot supplies the server copy and getConflictingSnapshot the device copy,
            // passed to merger in that order.
            byte[] serverBytes = ((SnapshotContentsEntity) snapshotResult.getSnapshot().getSnapshotContents()).readFully();
            byte[] deviceBytes = ((SnapshotContentsEntity) snapshotResult.getConflictingSnapshot().getSnapshotContents()).readFully();
            byte[] data = merger.merge(serverBytes, deviceBytes);
            ((SnapshotContentsEntity) resolutionSnapshotContents).writeBytes(data);
            // resolveConflict is given the server snapshot's unique name; the check requires the
            // conflicting copy to carry the same name.
            String serverId = snapshotResult.getSnapshot().getMetadata().getUniqueName();
            Checks.check(snapshotResult.getConflictingSnapshot().getMetadata().getUniqueName().equals(serverId));

            // The resolution result replaces snapshotResult, so the loop re-examines its status
            // and may meet a further 4004.
            snapshotResult = Games.Snapshots.resolveConflict(client, snapshotResult.getConflictId(), serverId, SnapshotMetadataChange.EMPTY_CHANGE, snapshotResult.getResolutionSnapshotContents()).await();
        }

        // Once retries are exhausted, cancellation becomes CancelledException and anything else
        // becomes IllegalStateException with the retry count and status.
        if (!snapshotResult.getStatus().isSuccess()) {
            if (isCancelled(snapshotResult)) {
                throw new CancelledException("Operation cancelled due to client disconnect or cancel");
            } else {
                throw new IllegalStateException("Couldn't resolve conflicts: retries: " + retries + ", status: " + snapshotResult.getStatus().getStatusCode() + "/" + snapshotResult.getStatus().getStatusMessage());
            }
        } else {
            return snapshotResult;
        }
    }

    /**
     * Status code 16 is the only code treated as cancellation.
     */
    public final boolean isCancelled(Result result) {
        return result.getStatus().getStatusCode() == 16 || result.getStatus().getStatusCode() == 16;
    }

    /**
     * Unchecked, so StateStore.load reaches it through its catch of Exception and falls back to
     * the local file.
     */
    public static class StatusException extends RuntimeException {
        public final int code;
        public final String statusMessage;

        public StatusException(Status status) {
            this.code = status.getStatusCode();
            this.statusMessage = status.getStatusMessage();
        }

        @Override
        public String getMessage() {
            return "Unexpected status code: " + this.code + ", statusMessage: " + this.statusMessage;
        }
    }

    /**
     * Extends IOException, so every catch of IOException also catches a cancellation;
     * StateStore.load catches it first to fall back quietly.
     */
    public static class CancelledException extends IOException {
        public CancelledException(String message) {
            super(message);
        }
    }
}
