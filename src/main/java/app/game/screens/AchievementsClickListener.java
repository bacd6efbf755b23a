/*
 * Opens the achievements screen through the activity's gameController when the home screen's
 * achievements button is tapped, then logs an "achievements" analytics event.
 */
package app.game.screens;

import android.view.View;

import analytics.Analytics;

import com.zalnonex.wordduel.WordDuelActivity;

public final class AchievementsClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AchievementsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((WordDuelActivity)fragment.requireActivity()).gameController.showAchievements();
        // Initialization has to come before the next line, which reads the static tracker.
        Analytics.ensureInitialized();
        Analytics.tracker.logEvent("achievements", null);
    }
}
