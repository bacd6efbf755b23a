/*
 * Keeps the front activity in a static field that the tracked application's lifecycle callbacks
 * update. It is set on create and on resume, and cleared on destroy only when the destroyed
 * activity is the one held. Pausing or stopping leaves it in place, so an app in the background
 * still reports its last activity. track must run before the first activity is created, or that
 * activity is missed.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Knows which of the app's activities is in front.
 */
public final class Activities {
    private static Application trackedApp;
    private static Activity top;

    private Activities() {}

    /**
     * Follows the activities of this application from now on. Called by AppConfig.init, before any
     * activity is created; an application is only tracked once.
     */
    static void track(Application app) {
        // A repeat call with the same application does nothing, so its callbacks are registered
        // once; a different application registers another Tracker and resets top.
        if (app == trackedApp) {
            return;
        }
        trackedApp = app;
        top = null;
        app.registerActivityLifecycleCallbacks(new Tracker());
    }

    /**
     * The app's activity in front, or null when there is none. An activity counts from its
     * super.onCreate on, so during its own onCreate it is its own top activity.
     */
    public static Activity topActivity(Context context) {
        return top;
    }

    /**
     * Registers what a failed Registry check named.
     */
    public static void ensureRegistered(Object key) {
        Registry.INSTANCE.add(key);
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            top = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {
            top = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the held activity clears top, so an older activity destroyed after a newer one
            // resumed leaves the newer one in place.
            if (top == activity) {
                top = null;
            }
        }
    }
}
