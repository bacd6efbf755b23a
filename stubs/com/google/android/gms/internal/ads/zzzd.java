// Stand-in for the mobile ads SDK's initializer: contacts no ad service.
package com.google.android.gms.internal.ads;

import android.content.Context;

import timber.log.Timber;

public final class zzzd {
    private static final zzzd INSTANCE = new zzzd();

    private zzzd() {}

    public static zzzd zzrb() {
        return INSTANCE;
    }

    /** Initializes mobile ads for the app id (null: from the manifest) with a listener. */
    public void zza(Context context, String appId, Object listener) {
        Timber.d("mobile ads: initialized");
    }
}
