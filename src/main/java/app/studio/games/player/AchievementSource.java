package app.studio.games.player;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import core.Callback;

import j.d.b.c.d.i.e_2;

/**
 * Play Games sign-in for one activity, and its achievements and leaderboards screens.
 */
public class AchievementSource {

    private static final int REQUEST_ACHIEVEMENTS = 5001;
    private static final int REQUEST_LEADERBOARDS = 5002;

    public final j.d.c.a helper;

    /**
     * Whether signed in: false at first, then set on the UI thread by each sign-in success or
     * failure. GameProgressManager observes it to reload the stats.
     */
    public final MutableLiveData<Boolean> signedIn = new MutableLiveData<>(false);

    public AchievementSource(Activity activity, final j.d.c.a.a_2 listener, final Callback<Runnable> uiThreadRunner) {
        helper = new j.d.c.a(activity);
        helper.setup(new j.d.c.a.a_2() {
            @Override
            public void d() {
                uiThreadRunner.call(() -> {
                    listener.d();
                    signedIn.setValue(true);
                });
            }

            @Override
            public void r() {
                uiThreadRunner.call(() -> {
                    listener.r();
                    signedIn.setValue(false);
                });
            }
        });
    }

    public e_2 getApiClient() {
        return helper.n;
    }

    public boolean isSignedIn() {
        return helper.n.l();
    }

    /**
     * Shows the achievements screen when signed in, else begins sign-in.
     */
    public void showAchievements() {
        if (isSignedIn()) {
            helper.j_3.startActivityForResult(j.d.b.c.h.h_2.h.getIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
        } else {
            helper.b();
        }
    }

    /**
     * Shows the leaderboards screen when signed in, else begins sign-in.
     */
    public void showLeaderboards() {
        if (isSignedIn()) {
            helper.j_3.startActivityForResult(j.d.b.c.h.h_2.i.getIntent(getApiClient()), REQUEST_LEADERBOARDS);
        } else {
            helper.b();
        }
    }
}
