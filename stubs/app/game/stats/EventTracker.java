// Stand-in for the game's event-tracking service: events go to analytics.EventLogger.events.
package app.game.stats;

import analytics.EventLogger;

public final class EventTracker {
    private EventTracker() {}

    public static void trackEvent(String category, String action, Object label, long value) {
        EventLogger.logEvent(category, action, String.valueOf(label), value);
    }
}
