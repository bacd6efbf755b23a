/*
 * Launches an Intent carried in the EXTRA_INTENT extra and logs the outcome under the "label"
 * extra. If the installed versionCode is below "min_version", it shows an update toast and opens
 * the store page instead. Otherwise the wrapped intent loses its selector and URI-grant flags, has
 * to resolve to an activity that isLaunchable accepts, and is started in a new task.
 */
package com.zalnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcelable;
import android.widget.Toast;

import com.zalnonex.wordduel.R;

import core.AppConfig;
import core.StoreOpener;

import analytics.EventLogger;

/**
 * Opens the intent wrapped in a notification, or the store page when the
 * installed version is too old for it.
 */
public class TrackActivityReceiver extends BroadcastReceiver {
    public static final String className = TrackActivityReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Parcelable intentObj = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (intentObj == null) {
            return;
        }
        if (!(intentObj instanceof Intent)) {
            intentObj.getClass().getName();
            return;
        }
        // String.valueOf turns a missing label into the text "null", so every logged event has a
        // label.
        String notificationId = String.valueOf(intent.getStringExtra("label"));
        // A missing min_version reads as 0, which every versionCode meets. With versionCode 40 and
        // min_version 42, the store path is taken.
        int minVersion = intent.getIntExtra("min_version", 0);

        int currentVersion = AppConfig.instance().versionCode;
        if (currentVersion < minVersion) {
            Toast.makeText(context, R.string.please_update, Toast.LENGTH_LONG).show();
            StoreOpener.openStore(context, AppConfig.instance().storePackage, "gcm-notification");
            EventLogger.logEvent("notification", "googleplay", notificationId, 1L);
            return;
        }
        Intent target = (Intent) intentObj;
        // Clearing the selector makes resolution use the target's own action, data and component.
        // Removing the grant flags means the launch passes on no URI permissions.
        target.setSelector(null);
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        if (!isLaunchable(context, target)) {
            return;
        }
        EventLogger.logEvent("notification", "open", notificationId, 1L);
        // A receiver's context has no task of its own, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(target);
    }

    private static boolean isLaunchable(Context context, Intent target) {
        ActivityInfo info = target.resolveActivityInfo(context.getPackageManager(), 0);
        // Unresolved targets and activities of this package that are not exported are refused.
        // Other packages pass.
        return info != null && (!context.getPackageName().equals(info.packageName) || info.exported);
    }
}
