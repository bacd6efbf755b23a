// Stand-in for the in-app purchase paywall: shows nothing and answers "not purchased" unless a
// test calls setPurchased(true).
package monetization.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import timber.log.Timber;

public final class Paywall {
    /** Whether leaving the app offers the exit offer instead of the default paywall. */
    public static boolean exitOffer = false;

    private static boolean purchased = false;

    private Paywall() {}

    /** For tests only: what isPurchased answers. */
    public static void setPurchased(boolean value) {
        purchased = value;
    }

    public static boolean isPurchased(SharedPreferences preferences) {
        return purchased;
    }

    public static void show(Activity activity, Offer offer, boolean onExit) {
        Timber.d("paywall: %s", offer.getClass().getSimpleName());
    }

    /** What the paywall offers. */
    public interface Offer {}

    public static final class ExitOffer implements Offer {}

    public static final class Default implements Offer {}
}
