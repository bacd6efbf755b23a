/*
 * Fills the first score slot's label on every player-name change with the fixed "you" string
 * resource.
 */
package app.game.screens;

import androidx.lifecycle.Observer;

import com.zalnonex.wordduel.R;

/**
 * Observes playerName, but the label text always comes from R.string.you.
 */
public final class PlayerNameObserver implements Observer<String> {
    public final PuzzleFragment fragment;

    public PlayerNameObserver(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String name) {
        fragment.views.scoreName1.setText(R.string.you);
    }
}
