// Stand-in for the share-tracking service: shares go to analytics.EventLogger.events.
package share;

import android.os.Bundle;

import analytics.EventLogger;

public final class ShareTracker {
    private ShareTracker() {}

    /** Records the package of the app shared to; the extra data is not kept. */
    public static void track(String app, Bundle data) {
        EventLogger.record("share " + app);
    }
}
