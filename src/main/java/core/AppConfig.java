/*
 * init builds the single instance from the application context and reads the package name and its
 * versionCode from the PackageManager. instance() returns null until init has run. init also
 * starts Activities tracking, casting the application context to Application.
 */
package core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application context and this app's version, for code that has no context of its own.
 */
public final class AppConfig {
    private static AppConfig instance;

    public final Context context;
    public final int versionCode;
    public final String storePackage;

    private AppConfig(Context context) {
        this.context = context;
        this.storePackage = context.getPackageName();
        try {
            this.versionCode = context.getPackageManager()
                    .getPackageInfo(storePackage, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Called by the Application at start; also starts following its activities.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // Calling init again replaces the instance, while Activities.track ignores a repeat with
        // the same application.
        instance = new AppConfig(app);
        Activities.track((Application) app);
    }

    public static AppConfig instance() {
        return instance;
    }
}
