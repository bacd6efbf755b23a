/*
 * Drives the notification receiver with an intent wrapped in EXTRA_INTENT and a required minimum
 * version. When the build is new enough, the receiver starts the wrapped intent; otherwise it
 * shows an update toast and opens the store page. Either way it logs an event. A wrapped intent
 * for the crash log screen, a missing or non-Intent extra and an unresolvable action start nothing
 * and log nothing.
 */
package com.zalnonex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventLogger;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cmn.ExCatchLogActivity;
import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.WordDuelActivity;
import core.Broadcasts;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        EventLogger.events.clear();
    }

    /**
     * Returns the activity that the broadcast started, or null; the label n1 shows up in the
     * logged events.
     */
    private Intent send(Parcelable extra, int minVersion) throws Exception {
        Intent intent = new Intent(app, TrackActivityReceiver.class)
                .putExtra("label", "n1").putExtra("min_version", minVersion);
        Broadcasts.send(extra == null ? intent : intent.putExtra(Intent.EXTRA_INTENT, extra));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensWrappedIntentOrStore() throws Exception {
        Intent started = send(new Intent(app, WordDuelActivity.class), 1);
        assertEquals(WordDuelActivity.class.getName(), started.getComponent().getClassName());
        // Starting from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, on the wrapped intent
        // and the store intent alike.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(ShadowToast.getTextOfLatestToast());

        // With min_version 2 this build is too old, so the store page with the notification
        // referrer opens instead.
        started = send(new Intent(app, WordDuelActivity.class), 2);
        assertEquals(app.getString(R.string.please_update), ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.zalnonex.wordduel&referrer=gcm-notification",
                started.getDataString());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the store intent starts, never the wrapped one as well.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[notification open n1 1, notification googleplay n1 1]",
                EventLogger.events.toString());
    }

    @Test
    public void refusesAndIgnores() throws Exception {
        assertNull(send(new Intent(app, ExCatchLogActivity.class), 0));
        assertNull(send(null, 0));
        assertNull(send(new Bundle(), 0));
        assertNull(send(new Intent("no.such.ACTION"), 0));
        assertTrue(EventLogger.events.isEmpty());
    }
}
