/*
 * install puts a StoringHandler in front of the previous default handler, then acts on any stored
 * logs. A remembered true sends them, a remembered false deletes them, and with no remembered
 * choice ExCatchActivity starts to ask. send and cancel both end by deleting every log, so the
 * question comes up again only after a new crash. install keeps the context that send and prefs
 * use, so it must run first.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cmn.ExCatchActivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import timber.log.Timber;

/**
 * Stores the stack trace of an uncaught exception and, at the next start, asks the user whether
 * to send the stored crash logs (cmn.ExCatchActivity), unless a remembered choice decides.
 */
public class CrashReports {
    private static final String PREFS_NAME = "crash_reports";
    /**
     * Present only when the user ticked the remember box; true means send, false cancel.
     */
    private static final String REMEMBERED_SEND_KEY = "remembered_send";

    private static Context context;

    /**
     * Stores the exception's stack trace, then hands on to the previous handler, which ends the
     * process.
     */
    private static class StoringHandler implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        StoringHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            // Any failure while storing is only logged, so the previous handler still receives the
            // crash.
            try {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                CrashLogs.write(trace.toString());
            } catch (Throwable t) {
                Timber.w(t, "Couldn't store crash report.");
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }

    public static void install(Context context) {
        CrashReports.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed again in the same process (a new Application), the old handler is replaced,
        // not wrapped, so that a crash is stored once.
        if (previous instanceof StoringHandler) {
            previous = ((StoringHandler) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new StoringHandler(previous));

        // The handler is already in place when the old logs are handled, so a crash during that
        // handling is stored too.
        if (!CrashLogs.hasLogs()) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs.contains(REMEMBERED_SEND_KEY)) {
            // contains is checked first, because getBoolean alone cannot tell a stored false from
            // a missing key.
            if (prefs.getBoolean(REMEMBERED_SEND_KEY, false)) {
                send();
            } else {
                cancel();
            }
        } else {
            // NEW_TASK is required because an application context, not an activity, starts the
            // activity.
            CrashReports.context.startActivity(new Intent(CrashReports.context, ExCatchActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void setRememberChoice(boolean send) {
        prefs().edit().putBoolean(REMEMBERED_SEND_KEY, send).apply();
    }

    /**
     * Offers the stored logs' text to an app of the user's choice, then deletes the logs.
     */
    public static void send() {
        try {
            StringBuilder text = new StringBuilder();
            for (CrashLogs.CrashLog crashLog : CrashLogs.readAll()) {
                // A newline goes between logs, as in cmn.ExCatchLogActivity.
                if (text.length() > 0) {
                    text.append('\n');
                }
                byte[] bytes = new byte[crashLog.data.length];
                for (int i = 0; i < bytes.length; i++) {
                    // Each byte is XORed with 0xff to undo CrashLogs.write before the bytes are
                    // decoded as UTF-8.
                    bytes[i] = (byte) (crashLog.data[i] ^ 0xff);
                }
                text.append(new String(bytes, "UTF-8"));
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            context.startActivity(Intent.createChooser(intent, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (IOException e) {
            Timber.w(e, "Couldn't read crash report.");
        }
        // The logs are deleted even when reading failed, so an unreadable log is not offered
        // again.
        CrashLogs.deleteAll();
    }

    public static void cancel() {
        CrashLogs.deleteAll();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
