// Stand-in for the ad SDK's ad loader: loads no ads; keeps the page tracker it is given.
package monetization.ads;

import core.Callback;

public final class AdLoader {
    /** Where the ad pages shown would be tracked. */
    public final Callback<String> pageTracker;

    public AdLoader(Callback<String> pageTracker) {
        this.pageTracker = pageTracker;
    }
}
