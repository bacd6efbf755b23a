/*
 * Reads a state of T from a private app file named fileName using parser, and reports it through
 * the BaseStore notify paths. A missing file is treated as "no state" (null) rather than as a
 * failure.
 */
package app.cache.sync;

import android.content.Context;

import j.d.e.w;
import j.d.e.y;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class FileStore<T extends w> extends BaseStore<T> {
    public final String fileName;
    public final y<T> parser;
    public final Context context;

    public FileStore(Context context, y<T> parser, String fileName) {
        // Keeps the application context, not the one passed in, so the store does not hold a
        // shorter-lived context.
        this.context = context == null ? null : context.getApplicationContext();
        this.parser = parser;
        this.fileName = fileName;
    }

    @Override
    public void load(Callback<T> callback) {
        try {
            notifySuccess(callback, this.readLocal());
        } catch (IOException e) {
            notifyFailure(callback, e);
        }

    }

    /**
     * Synchronized on the store, the same lock WritableFileStore.writeLocal holds while it
     * rewrites the file, so a read never sees a partial write.
     */
    public synchronized T readLocal() throws IOException {
        T state;
        try {
            FileInputStream fis = this.context.openFileInput(this.fileName);
            try {
                state = parser.parseFrom(fis);
            } finally {
                fis.close();
            }
            return state;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
