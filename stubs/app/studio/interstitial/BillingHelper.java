// Stand-in for the interstitial ad service: shows no ad; show() calls its listener back at once,
// as if the ad had closed.
package app.studio.interstitial;

import android.app.Activity;

import monetization.ads.ExitListener;

public final class BillingHelper {
    /** The last session shown, so a run can see that an interstitial was shown. */
    public static BillingSession lastShown;

    private BillingHelper() {}

    public enum AdType {
        EXIT
    }

    /** An interstitial prepared for one kind of moment. */
    public static final class BillingSession {
        public final AdType adType;

        BillingSession(AdType adType) {
            this.adType = adType;
        }
    }

    public static BillingSession createSession(Activity activity, AdType adType) {
        return new BillingSession(adType);
    }

    /**
     * The two flags and the last argument are passed on to the ad service; the stand-in ignores
     * them.
     */
    public static void show(Activity activity, BillingSession session, boolean flagA, boolean flagB,
            ExitListener listener, Object extra) {
        lastShown = session;
        listener.onAdClosed();
    }
}
