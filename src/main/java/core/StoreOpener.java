/*
 * appendQueryParameter percent-encodes both values before the ACTION_VIEW intent starts. If no
 * installed app handles market URIs, startActivity throws ActivityNotFoundException, which reaches
 * the caller.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store.
 */
public final class StoreOpener {
    private StoreOpener() {}

    /**
     * Starts market://details?id=packageName&referrer=referrer in a new task, so any context can
     * start it.
     */
    public static void openStore(Context context, String packageName, String referrer) {
        Uri uri = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", packageName)
                .appendQueryParameter("referrer", referrer)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
