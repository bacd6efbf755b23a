// Stand-in for the ad SDK's activity tracking: remembers the activity ads would be shown over.
package monetization.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public final class AdActivityHelper {
    /** The last registered activity; ads would be shown over it. */
    public static WeakReference<Activity> activity = new WeakReference<>(null);

    private AdActivityHelper() {}

    public static void register(Activity activity) {
        AdActivityHelper.activity = new WeakReference<>(activity);
        Timber.d("ads: activity %s", activity);
    }
}
