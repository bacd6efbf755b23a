// Stand-in for the ad SDK's one-time setup state: no ad network is contacted.
package monetization.ads;

import android.app.Activity;

public final class AdInitializer {
    /** True until the app's first ad setup in this process. */
    public static boolean firstRun = true;

    private AdInitializer() {}

    /**
     * Registers its activity with AdActivityHelper when run.
     */
    public static class ActivityCallback implements Runnable {
        private final Activity activity;

        public ActivityCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AdActivityHelper.register(activity);
        }
    }
}
