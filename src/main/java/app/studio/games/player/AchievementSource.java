/*
 * Wraps a GameHelper built for the activity and relays the helper's sign-in results through
 * uiThreadRunner. Each result goes first to the caller's listener and then to signedIn. When the
 * API client is connected, the two screens open with startActivityForResult on the helper's
 * activity. Otherwise a user-initiated sign-in starts, and its result comes back through the same
 * listener.
 */
package app.studio.games.player;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import core.Callback;

/**
 * Play Games sign-in for one activity, and its achievements and leaderboards screens.
 */
public class AchievementSource {

    /**
     * These are distinct request codes, so a result for one screen can be told apart from a result
     * for the other.
     */
    private static final int REQUEST_ACHIEVEMENTS = 5001;
    private static final int REQUEST_LEADERBOARDS = 5002;

    public final GameHelper helper;

    /**
     * Whether signed in: false at first, then set on the UI thread by each sign-in success or
     * failure. GameProgressManager observes it to reload the stats.
     */
    public final MutableLiveData<Boolean> signedIn = new MutableLiveData<>(false);

    public AchievementSource(Activity activity, final GameHelper.GameHelperListener listener, final Callback<Runnable> uiThreadRunner) {
        helper = new GameHelper(activity);
        helper.setup(new GameHelper.GameHelperListener() {
            @Override
            public void onSignInSucceeded() {
                // The listener runs before signedIn changes, so observers of signedIn see the
                // state after the listener has acted. StateStoreTest passes Runnable::run, which
                // runs this at once on the calling thread.
                uiThreadRunner.call(() -> {
                    listener.onSignInSucceeded();
                    signedIn.setValue(true);
                });
            }

            @Override
            public void onSignInFailed() {
                uiThreadRunner.call(() -> {
                    listener.onSignInFailed();
                    signedIn.setValue(false);
                });
            }
        });
    }

    public GoogleApiClient getApiClient() {
        return helper.apiClient;
    }

    /**
     * Reads the client's live connection, which can differ from signedIn until the posted update
     * has run.
     */
    public boolean isSignedIn() {
        return helper.apiClient.isConnected();
    }

    /**
     * Shows the achievements screen when signed in, else begins sign-in.
     */
    public void showAchievements() {
        if (isSignedIn()) {
            helper.activity.startActivityForResult(Games.Achievements.getIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
        } else {
            helper.beginUserInitiatedSignIn();
        }
    }

    /**
     * Shows the leaderboards screen when signed in, else begins sign-in.
     */
    public void showLeaderboards() {
        if (isSignedIn()) {
            helper.activity.startActivityForResult(Games.Leaderboards.getIntent(getApiClient()), REQUEST_LEADERBOARDS);
        } else {
            helper.beginUserInitiatedSignIn();
        }
    }
}
