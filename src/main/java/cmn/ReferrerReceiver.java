/*
 * Keeps one install referrer in the default SharedPreferences under REF_KEY. The broadcast path
 * stores a referrer only when the intent carries one and nothing is stored yet, so the first value
 * wins. setReferrer itself overwrites unconditionally and then runs the optional static callback.
 */
package cmn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import core.AppConfig;
import core.Registry;
import core.util.debug.Checks;

/**
 * Receives referrers and stores them in SharedPreferences.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    private static final String REF_KEY = "cmn.refkey";
    private static Runnable onReceived;

    /**
     * Sets a runnable that is called when a referrer has been stored.
     * It can only be set once.
     */
    public static void setOnReceivedRunnable(Runnable runnable) {
        // A second call only warns; the new runnable still replaces the old one.
        if (onReceived != null) {
            Checks.warn("onReceived can only be set once");
        }
        onReceived = runnable;
    }

    public static String retrieve() {
        return PreferenceManager.getDefaultSharedPreferences(AppConfig.instance().context)
                .getString(REF_KEY, null);

    }

    public static void setReferrer(String referrer) {
        Registry.apply(PreferenceManager.getDefaultSharedPreferences(AppConfig.instance().context)
                .edit().putString(REF_KEY, referrer));
        // The field is read once into a local, so the null check and the call use the same
        // runnable.
        Runnable callback = onReceived;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null && retrieve() == null) {
            setReferrer(referrer);
        }
    }
}
