/*
 * Adds writing to FileStore. When the file already holds a state, writeLocal merges the incoming
 * state with it using the resolver, cast to ProgressMerger, and warns if the file contributed
 * progress the incoming state lacked. It then replaces the file with the merged result. With no
 * file, the state is written as given.
 */
package app.cache.sync;

import android.content.Context;

import app.game.session.ProgressMerger;

import core.util.debug.Checks;

import j.d.e.w;
import j.d.e.y;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class WritableFileStore < T extends w> extends FileStore<T> {
    public final ConflictResolver< T > resolver;

    public WritableFileStore(Context context, y<T> parser, String fileName, ConflictResolver<T> resolver) {
        super(context, parser, fileName);
        this.resolver = resolver;
    }

    public void writeLocal(T state) throws IOException {
        FileOutputStream fos;
        synchronized(this) {
            // The lock is held across read, merge and write, so readLocal, synchronized on the
            // same object, cannot see a half-written file.
            T localState = readLocal();
            if (localState != null) {
                w merged = (w) ((ProgressMerger) resolver).merge(state, localState);
                // Equal bytes mean the file added nothing; otherwise its further progress is kept
                // in what gets written.
                boolean noLocalChange = Arrays.equals(merged.toByteArray(), state.toByteArray());
                if (!noLocalChange) {
                    Checks.warn("current local state has further progress than data to be saved.");
                }
                state = (T) merged;
            }

            synchronized(this) {
                // MODE_PRIVATE replaces the file contents.
                fos = this.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
                try {
                    state.writeTo(fos);
                } finally {
                    fos.close();
                }
            }
        }

    }
}
