// Stand-in for the ad SDK's exit-interstitial listener: finishes its activity once the ad closed.
package monetization.ads;

import android.app.Activity;

public final class ExitListener {
    private final Activity activity;

    public ExitListener(Activity activity) {
        this.activity = activity;
    }

    /** Called when the exit interstitial has closed. */
    public void onAdClosed() {
        activity.finish();
    }
}
