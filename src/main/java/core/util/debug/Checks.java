/*
 * check throws IllegalStateException with the fixed message "check failed", so a failure is found
 * by its stack trace. warn only logs through Timber and never throws.
 */
package core.util.debug;

import timber.log.Timber;

public class Checks {

    /**
     * Throws IllegalStateException when condition is false.
     */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }

    /**
     * Logs message as a warning.
     */
    public static void warn(String message) {
        Timber.w(message);
    }
}
