// Stand-in for the app-event analytics service: events go to EventLogger.events.
package analytics;

import android.os.Bundle;

public final class Analytics {
    /** Null until ensureInitialized(). */
    public static Tracker tracker;

    private Analytics() {}

    public static void ensureInitialized() {
        if (tracker == null) {
            tracker = new Tracker();
        }
    }

    public static final class Tracker {
        Tracker() {}

        /** Records the event's name; the parameters are not kept. */
        public void logEvent(String name, Bundle params) {
            EventLogger.record(name);
        }
    }
}
