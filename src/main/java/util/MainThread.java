/*
 * On the main thread, r has run by the time run returns; from any other thread it is only queued,
 * so the caller cannot rely on it having run.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs r at once when called on the main thread, else posts it to handler.
     */
    public static void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
