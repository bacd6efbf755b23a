/*
 * Shows the player's score as plain decimal text.
 */
package app.game.screens;

import androidx.lifecycle.Observer;

public final class Score1Observer implements Observer<Integer> {
    public final PuzzleFragment fragment;

    public Score1Observer(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer score) {
        // A null Integer would throw when unboxed, so the model must post a non-null score.
        fragment.views.score1.setText(java.lang.Integer.toString(score));
    }
}
