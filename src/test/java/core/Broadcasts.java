/*
 * Gives the receiver tests a synchronous send: once it returns, the receivers have run and their
 * effects can be asserted.
 */
package core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;

/** Sends a broadcast to the receivers the manifest declares and lets the main looper run. */
public final class Broadcasts {
    public static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric delivers the broadcast on the main looper, so without this idle the
        // receivers would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
