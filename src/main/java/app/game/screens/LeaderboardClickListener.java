/*
 * Opens the leaderboards through the activity's gameController when the home screen's leaderboard
 * button is tapped, then logs a "leaderboard" analytics event.
 */
package app.game.screens;

import android.view.View;

import analytics.Analytics;

import com.zalnonex.wordduel.WordDuelActivity;

public final class LeaderboardClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public LeaderboardClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((WordDuelActivity)fragment.requireActivity()).gameController.showLeaderboards();
        // Initialization comes before the tracker is read on the next line.
        Analytics.ensureInitialized();
        Analytics.tracker.logEvent("leaderboard", null);
    }
}
