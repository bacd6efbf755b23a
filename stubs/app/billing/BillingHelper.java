// Stand-in for the in-app billing and between-games interstitial service: shows nothing; show()
// calls its callback back at once, with no products loaded.
package app.billing;

import android.app.Activity;

public final class BillingHelper {
    private BillingHelper() {}

    public enum SessionType {
        IN_APP
    }

    /** A prepared billing session. */
    public static final class BillingSession {
        BillingSession() {}
    }

    public interface BillingCallback {
        void onBillingReady(boolean productsLoaded);
    }

    public static BillingSession prepare(Activity activity, SessionType type) {
        return new BillingSession();
    }

    /**
     * The two flags and the last argument are passed on to the service; the stand-in ignores
     * them.
     */
    public static void show(Activity activity, BillingSession session, boolean flagA, boolean flagB,
            BillingCallback callback, Object extra) {
        callback.onBillingReady(false);
    }
}
