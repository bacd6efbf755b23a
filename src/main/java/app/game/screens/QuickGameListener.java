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
        // Set before startGame so the puzzle screen shows the generic opponent label.
        fragment.viewModel.opponentName.i(fragment.u().getString(R.string.opponent));
        fragment.viewModel.startGame();
        fragment.updateSoundIcon();
        // Analytics must be initialized before its tracker is used.
        Analytics.ensureInitialized();
        Analytics.tracker.logEvent("quick", null);
    }
}
