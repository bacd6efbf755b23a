/*
 * Handles the broadcast sent after the user picks a target in the share sheet. It hands the chosen
 * package name, or "?" when none is given, to ShareTracker along with the "extra_data" bundle, and
 * logs a click event.
 */
package chooser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import share.ShareTracker;

import analytics.EventLogger;

/**
 * Receives the component that was chosen in the system share sheet.
 */
public class ShareExperiment$ShareReceiver extends BroadcastReceiver {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intent.EXTRA_CHOSEN_COMPONENT is filled in only from API 22, which the TargetApi
        // annotation marks.
        ComponentName cn = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        final String appName = cn == null ? "?" : cn.getPackageName();
        ShareTracker.track(appName,
                intent.getBundleExtra("extra_data"));

        EventLogger.logEvent("share_experiment", "share_click_native", appName, 1L);
    }
}
