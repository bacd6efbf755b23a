/*
 * Each execute call starts a fresh thread named "LoadTask", so tasks run side by side without a
 * pool. The Handler is bound to the main looper, not the caller's, so execute may be called from
 * any thread.
 */
package core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs {@link #doInBackground} on a new thread and hands its result to {@link #onPostExecute} on
 * the main thread.
 */
public abstract class LoadTask<Params, Result> {

    public abstract Result doInBackground(Params... params);

    public abstract void onPostExecute(Result result);

    @SafeVarargs
    public final void execute(final Params... params) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, the thread ends and onPostExecute is never called.
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }, "LoadTask").start();
    }
}
