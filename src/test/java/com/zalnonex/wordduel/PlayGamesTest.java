/*
 * Runs WordDuelActivity against fake Play Games and snapshot stores. The buttons either sign in or
 * open the achievements and leaderboards screens. Sign-in results update the player name and the
 * cancellation count. Each sign-in loads the cloud snapshot on the store's worker and merges it
 * with the local stats. sync() is what lets that background work finish before the asserts.
 */
package com.zalnonex.wordduel;

import static android.os.Looper.getMainLooper;
import static app.cache.sync.StateStoreTest.cloud;
import static app.cache.sync.StateStoreTest.stats;
import static app.cache.sync.StateStoreTest.str;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import analytics.EventLogger;

import app.cache.sync.StateStore;

import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.GameHelper;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Play Games buttons, sign-in and the progress sync, from WordDuelActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    @Before
    public void reset() {
        // Snapshots is a static fake, so saved data and the next open status would carry over
        // between tests unless reset here.
        Snapshots.saved.clear();
        Snapshots.setNextOpenStatus(0, null);
    }

    /**
     * Launching starts the first local load on the worker, so that load is drained before a test
     * reads stats.
     */
    private static WordDuelActivity launch() throws Exception {
        WordDuelActivity a = Robolectric.buildActivity(WordDuelActivity.class).setup().get();
        sync(a);
        return a;
    }

    /** Waits for the store's worker, then runs what it handed to the main looper. */
    private static void sync(WordDuelActivity a) throws Exception {
        ((StateStore<?>) a.progressManager.store).executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Renders the current stats in the two-number form that the asserts use, such as 7/4.
     */
    private static String loaded(WordDuelActivity a) {
        return str(a.progressManager.statsBuilder.buildPartial());
    }

    @Test
    public void buttonsOpenPlayGamesScreensOrSignIn() throws Exception {
        WordDuelActivity a = launch();
        EventLogger.events.clear();
        a.findViewById(R.id.online_stats_buttons).setVisibility(View.VISIBLE);
        View achievements = a.findViewById(R.id.achievements);
        View leaderboards = a.findViewById(R.id.leaderboards);
        ShadowActivity shadow = shadowOf(a);
        achievements.performClick(); // signed out: signs in, no screen
        assertTrue(a.gameController.isSignedIn());
        assertNull(shadow.getNextStartedActivityForResult());
        achievements.performClick();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadow.getNextStartedActivityForResult().intent.getAction());
        // Disconnecting signs out again, so the leaderboards button repeats the sign-in-first
        // path.
        a.gameController.getApiClient().disconnect();
        leaderboards.performClick();
        assertTrue(a.gameController.isSignedIn());
        assertNull(shadow.getNextStartedActivityForResult());
        leaderboards.performClick();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadow.getNextStartedActivityForResult().intent.getAction());
        // Every click is logged, including the ones that only signed in.
        assertEquals(Arrays.asList("achievements", "achievements", "leaderboard", "leaderboard"), EventLogger.events);
        sync(a);
    }

    @Test
    public void signInStoresNameAndLoadsCloudStats() throws Exception {
        // The cloud already holds a version 1 snapshot of 7/4.
        Snapshots.saved.put("savegame", cloud(1, stats(7, 4)));
        WordDuelActivity a = launch();
        assertEquals(0, a.progressManager.statsBuilder.buildPartial().bitField); // no local file: empty
        GameHelper h = a.gameController.helper;
        h.connecting = true; // connecting, and the sign-in screen answers OK
        // -1 is Activity.RESULT_OK, which completes the sign-in and starts the cloud load.
        a.onActivityResult(GameHelper.RC_RESOLVE, -1, null);
        sync(a);
        assertEquals("Local Player", a.viewModel.playerName.getValue());
        assertEquals("7/4", loaded(a));
        a.viewModel.playerName.setValue("Ann");
        // The name set by hand survives a new user-initiated sign-in.
        h.beginUserInitiatedSignIn();
        assertEquals("Ann", a.viewModel.playerName.getValue());

        SharedPreferences prefs = a.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0);
        prefs.edit().putInt("KEY_SIGN_IN_CANCELLATIONS", 2).commit();
        h.connecting = true;
        // 0 is RESULT_CANCELED: the stored cancellation count goes from 2 to 3 and the user stays
        // signed out.
        a.onActivityResult(GameHelper.RC_RESOLVE, 0, null);
        assertEquals(3, prefs.getInt("KEY_SIGN_IN_CANCELLATIONS", 0));
        assertFalse(a.gameController.isSignedIn());
        h.connecting = true;
        // Any other result code is kept as the failure's activity result code.
        a.onActivityResult(GameHelper.RC_RESOLVE, 10004, null);
        assertEquals(10004, h.signInFailureReason.activityResultCode);
        sync(a);
    }

    @Test
    public void progressSyncMergesWithCloudSnapshot() throws Exception {
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("savegame", 0)) {
            stats(5, 9).writeTo(out);
        }
        Snapshots.saved.put("savegame", cloud(1, stats(12, 3)));
        WordDuelActivity a = launch();
        assertEquals("5/9", loaded(a)); // signed out: the local file only
        GameHelper h = a.gameController.helper;
        h.beginUserInitiatedSignIn();
        sync(a);
        // The merge keeps the larger value of each field: 5 against 12 gives 12, and 9 against 3
        // gives 9. The merged 12/9 is written back as a version 1 snapshot.
        assertEquals("12/9", loaded(a));
        assertArrayEquals(cloud(1, stats(12, 9)), Snapshots.saved.get("savegame"));

        Snapshots.saved.put("savegame", cloud(2, stats(50, 50))); // written by a newer version
        h.beginUserInitiatedSignIn();
        sync(a);
        assertEquals("Problems synchronizing state. Please update to the latest version.",
                ShadowToast.getTextOfLatestToast());
        // The newer-version snapshot is not merged, so the local stats stay at 12/9.
        assertEquals("12/9", loaded(a));

        Snapshots.saved.put("savegame", cloud(1, stats(13, 1)));
        // The next open reports status 4004 with a second snapshot of 1/20. Merging it with the
        // saved 13/1 and the local 12/9 gives max(12, 13, 1) = 13 and max(9, 1, 20) = 20.
        Snapshots.setNextOpenStatus(4004, cloud(1, stats(1, 20)));
        h.beginUserInitiatedSignIn();
        sync(a);
        assertEquals("13/20", loaded(a));

        Snapshots.saved.put("savegame", stats(40, 0).toByteArray()); // older unversioned data
        h.beginUserInitiatedSignIn();
        sync(a);
        // Raw stats with no version wrapper still merge: 40 beats 13, and 20 stays.
        assertEquals("40/20", loaded(a));
    }
}
