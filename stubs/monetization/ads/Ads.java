// Stand-in for the ad SDK's entry point: initializing contacts no ad network.
package monetization.ads;

import android.content.Context;

import timber.log.Timber;

public final class Ads {
    public static final Ads INSTANCE = new Ads();

    /** Whether initialize() ran in this process. */
    public boolean initialized;

    private Ads() {}

    public void initialize(Context context) {
        initialized = true;
        Timber.d("ads: initialized");
    }
}
