/*
 * Starts a quick game from the home screen against an opponent with the generic label, refreshes
 * the sound icon, and logs a "quick" analytics event.
 */
package app.game.screens;

import android.view.View;

import analytics.Analytics;

import com.zalnonex.wordduel.R;

public final class QuickGameListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public QuickGameListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Set before startNewGame so the puzzle screen shows the generic opponent label.
        fragment.viewModel.opponentName.setValue(fragment.getResources().getString(R.string.opponent));
        fragment.viewModel.startNewGame();
        // The icon is refreshed from the current sound mode.
        fragment.updateSoundIcon();
        // Initialization comes before the tracker is read.
        Analytics.ensureInitialized();
        Analytics.tracker.logEvent("quick", null);
    }
}
