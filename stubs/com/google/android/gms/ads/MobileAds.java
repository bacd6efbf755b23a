// Stand-in for the mobile ads SDK's initializer: contacts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

import timber.log.Timber;

public final class MobileAds {
    private MobileAds() {}

    /** Initializes mobile ads for the app id (null: from the manifest) with its settings. */
    public static void initialize(Context context, String appId, Object settings) {
        // All three arguments are ignored here, while the Mobile Ads SDK starts initializing from
        // them.
        Timber.d("mobile ads: initialized");
    }
}
