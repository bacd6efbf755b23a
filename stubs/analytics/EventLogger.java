// Stand-in for the analytics service: sends nothing; every event of the app's analytics
// stand-ins is kept in one list per process and logged, so a run can see what was sent.
package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public final class EventLogger {
    /** Every event sent in this process, in order, its parts joined by a space. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private EventLogger() {}

    /** Keeps and logs one event; the other analytics stand-ins send through here. */
    public static void record(String event) {
        events.add(event);
        Timber.d("analytics: %s", event);
    }

    public static void init() {
        // Nothing to connect to.
    }

    public static void trackPageView(String page) {
        record("pageview " + page);
    }

    public static void logEvent(String category, String action, String label, long value) {
        record(category + " " + action + " " + label + " " + value);
    }
}
