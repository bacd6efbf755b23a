/*
 * Shows the opponent's name from the model in the second score slot.
 */
package app.game.screens;

import androidx.lifecycle.Observer;

public final class OpponentNameObserver implements Observer<String> {
    public final PuzzleFragment fragment;

    public OpponentNameObserver(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String name) {
        // This reads fragment.views, which the view-lifecycle binding keeps non-null while this
        // observer is active.
        fragment.views.scoreName2.setText(name);
    }
}
