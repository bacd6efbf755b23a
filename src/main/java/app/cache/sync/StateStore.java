/*
 * Keeps a state of T in step between a local file (localStore) and a Play Games snapshot
 * (cloudClient), stamping stored copies with the app's versionCode. The cloud work of load and
 * save runs on a single-thread executor, so those tasks run one at a time in submission order.
 * resolve merges incoming bytes into the local file, and commit writes merged bytes to the
 * snapshot. commit then repeats until the file adds nothing new or five extra commits have been
 * made. Cloud failures fall back to localStore.load, which reports through the callback like the
 * success path.
 */
package app.cache.sync;

import android.content.Context;

import app.cache.proto.StateProto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import core.AppConfig;
import core.util.debug.Checks;

import j.d.e.m_2;
import j.d.e.p;
import j.d.e.w;
import j.d.e.y;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

import util.MainThread;

public class StateStore<T extends w> extends BaseStore<T> {

    public final Context context;
    public final WritableFileStore<T> localStore;
    public final SnapshotClient cloudClient;
    public final int version;
    public final y<T> parser;
    public final VersionMerger<T> merger;
    public final ExecutorService executor;

    public StateStore(Context context, GoogleApiClient client, String cacheName, WritableFileStore<T> localStore,
               VersionMerger<T> merger, y<T> parser) {
        // VersionMerger reads the same versionCode, so both agree on which stored versions count
        // as newer.
        int storeVersion = AppConfig.instance().versionCode;
        this.context = context;
        this.localStore = localStore;
        this.merger = merger;
        this.parser = parser;
        this.version = storeVersion;
        // ByteStateMerger reads this store's merger and parser, so snapshot conflicts are merged
        // by the same VersionMerger as local ones.
        Merger<byte[]> byteMerger = new ByteStateMerger(this);
        cloudClient = new SnapshotClient(client, cacheName, byteMerger);
        // One worker thread means a save queued behind a load waits for the load's snapshot round
        // trip to finish.
        executor = Executors.newSingleThreadExecutor(new StateThreadFactory(this));
    }

    @Override
    public void load(final Callback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When client.isConnected() is false the cloud is skipped and only the local file is read.
                if (!cloudClient.client.isConnected()) {
                    localStore.load(callback);
                    return;
                }

                try {
                    // readBytes blocks on the snapshot; resolve then merges the cloud bytes into
                    // the local file.
                    byte[] bytes = cloudClient.readBytes();
                    Result resolution = resolve(bytes);
                    // Null mergedBytes means the cloud already equals the file, or merging left
                    // the file unchanged, so nothing needs pushing back.
                    if (resolution.mergedBytes == null) {
                        VersionedState<T> versionedState = parse(resolution.localBytes);
                        notifySuccess(callback, versionedState.state);
                    } else {
                        // The merged state differs from the file and has already been written
                        // there; commit pushes it to the cloud and calls notifySuccess itself.
                        commit(resolution.mergedBytes, callback, 0);
                    }
                    return;
                } catch (SnapshotClient.CancelledException e) {
                    // cancelled: fall back to the local state
                } catch (MergeException mergeException) {
                    // Only a version conflict shows a toast; every MergeException then falls
                    // through to the local load below.
                    if (mergeException.conflicting) {
                        Runnable task = new ToastTask(StateStore.this,"Problems synchronizing state. Please update to the latest version.");
                        MainThread.handler.post(task);
                    }
                } catch (Exception e) {
                    Timber.e(e, "failure loading from cloud, loading from local disk instead.");
                }

                // Reached after any caught cloud failure, so the callback is still answered from
                // disk.
                localStore.load(callback);
            }
        });
    }


    @Override
    public void save(final T state, final Callback<T> callback) {
        try {
            // Builds the same version-plus-state StateProto layout that VersionedState.toProto
            // produces.
            m_2.b builder = StateProto.newBuilder();
            builder.m();
            StateProto versioned = (StateProto) builder.g;
            versioned.bitField0_ |= 1;
            versioned.version_ = version;
            j.d.e.f_2 stateBytes = state.toByteString();
            builder.m();
            StateProto withState = (StateProto) builder.g;
            withState.bitField0_ |= 2;
            withState.state_ = stateBytes;
            byte[] localBytes = ((StateProto) builder.buildPartial()).toByteArray();
            // resolve treats the new bytes as the incoming side. If they equal the file's bytes
            // nothing is written; otherwise the merge of file and new state is written to the
            // file, and its bytes become toStore. This runs on the calling thread before any cloud
            // work, so the local copy is updated even when offline.
            Result resolution = resolve(localBytes);
            // When resolve wrote nothing, the new state's own bytes are sent.
            final byte[] toStore = resolution.mergedBytes != null ? resolution.mergedBytes : localBytes;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!cloudClient.client.isConnected()) {
                        // Offline, the callback gets toStore parsed back, without a cloud round
                        // trip.
                        notifySuccess(callback, parse(toStore).state);
                        return;
                    }

                    try {
                        commit(toStore, callback, 0);
                        return;
                    } catch (IOException ioException) {
                        // CancelledException is an IOException, so a cancelled commit also lands
                        // here and reloads local state.
                        localStore.load(callback);
                        return;
                    } catch (MergeException mergeException) {
                        if (mergeException.conflicting) {
                            Runnable task = new ToastTask(StateStore.this,"Problems synchronizing state. Please update to the latest version.");
                            MainThread.handler.post(task);
                            localStore.load(callback);
                            return;
                        } else {
                            // A MergeException that is not a conflict is only logged and falls
                            // through to the local load below.
                            Timber.e(mergeException, "unexpected merge exception. continueing with local state");
                        }
                    } catch (Exception exception) {
                        Timber.e(exception, "saving to cloud failed, but state was saved locally. returning current local state.");
                    }

                    localStore.load(callback);
                }
            });
        } catch (IOException ioException) {
            // Failures reading, merging or writing the local file happen before any task is
            // queued, and go straight to notifyFailure.
            notifyFailure(callback, ioException);
        } catch (MergeException mergeException) {
            notifyFailure(callback, mergeException);
        }

    }


    /**
     * Merges serverBytes into the local file and reports whether the result differs from what the
     * file held. The file's state is re-wrapped at this store's version, so incoming bytes stamped
     * with another version never compare equal. Example: with no file, merged is simply the server
     * state; it is written locally and returned as mergedBytes with localBytes null. Synchronized
     * on the store, so two resolves cannot both read the file and then both write it.
     */
    public final synchronized Result resolve(byte[] serverBytes) throws MergeException, IOException {
        Checks.check(serverBytes != null);
        T local = localStore.readLocal();
        VersionedState<T> versionedLocal = local == null ? null : new VersionedState<>(version, local);
        byte[] localBytes = local == null ? null : versionedLocal.toProto().toByteArray();
        if (Arrays.equals(serverBytes, localBytes)) {
            return new Result(null, localBytes);
        }

        VersionedState<T> server = parse(serverBytes);
        // A MergeException from the version check propagates, leaving the file untouched.
        VersionedState<T> merged = local == null ? server : merger.merge(versionedLocal, server);
        byte[] mergedBytes = merged.toProto().toByteArray();
        // A merge that reproduces the file's bytes needs neither a write nor a commit.
        if (Arrays.equals(mergedBytes, localBytes)) {
            return new Result(null, localBytes);
        } else {
            // writeLocal merges once more with the file's current contents before replacing it.
            localStore.writeLocal(merged.state);
            return new Result(mergedBytes, localBytes);
        }
    }

    public final VersionedState<T> parse(byte[] data) {
        try {
            // Bytes that do not parse as StateProto surface as RuntimeException, not as
            // MergeException or IOException.
            StateProto proto = m_2.parseFrom(StateProto.DEFAULT_INSTANCE, data);
            return new VersionedState<>(proto, parser);
        } catch (p e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes merged into the snapshot under the cloudClient lock. It first merges with the
     * snapshot's current bytes, so a cloud change made since the read is folded in rather than
     * overwritten. It then feeds the committed bytes back through resolve; if the file contributes
     * anything new, that merge is committed again with attempt plus one. Attempts 0 through 5
     * allow at most six commits before notifySuccess.
     */
    public final void commit(byte[] merged, final Callback<T> callback, final int attempt) throws MergeException, IOException {
        synchronized (cloudClient) {
            Checks.check(merged != null);
            Snapshots.OpenSnapshotResult snapshotResult = cloudClient.openSnapshot();
            byte[] serverBytes = ((SnapshotContentsEntity) snapshotResult.getSnapshot().getSnapshotContents()).readFully();
            Merger<byte[]> byteMerger = cloudClient.merger;
            if (byteMerger != null) {
                merged = byteMerger.merge(serverBytes, merged);
            }
            ((SnapshotContentsEntity) snapshotResult.getSnapshot().getSnapshotContents()).writeBytes(merged);
            Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(cloudClient.client,
                    snapshotResult.getSnapshot(), SnapshotMetadataChange.EMPTY_CHANGE).await();
            // Cancellation is checked before the status, so it surfaces as CancelledException
            // rather than IllegalStateException.
            if (cloudClient.isCancelled(result)) {
                throw new SnapshotClient.CancelledException("Operation cancelled due to client disconnect or cancel");
            }
            if (!result.getStatus().isSuccess()) {
                throw new IllegalStateException("failed to commit: " + result.getStatus());
            }
        }
        // Runs after the lock is released; a non-null mergedBytes means the file held state the
        // committed bytes lacked.
        Result resolution = resolve(merged);
        if (resolution.mergedBytes != null && attempt < 5) {
            commit(resolution.mergedBytes, callback, attempt + 1);
        } else {
            // Still having mergedBytes here means attempt reached 5; the warning fires, but the
            // callback still gets the last committed state.
            boolean noMorePendingEdits = resolution.mergedBytes == null;
            String message = "Probably infinite save loop: " + attempt;
            if (!noMorePendingEdits) {
                Checks.warn(message);
            }

            notifySuccess(callback, parse(merged).state);
        }

    }


    /**
     * mergedBytes is non-null only when the merge differed from the file and was written to it.
     * localBytes is the file's state in versioned form, or null when there was no file.
     */
    public static class Result {
        public final byte[] mergedBytes;
        public final byte[] localBytes;

        public Result(byte[] mergedBytes, byte[] localBytes) {
            this.mergedBytes = mergedBytes;
            this.localBytes = localBytes;
        }
    }

}
