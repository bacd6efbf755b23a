/*
 * Shows the opponent's score as plain decimal text.
 */
package app.game.screens;

import androidx.lifecycle.Observer;

public final class Score2Observer implements Observer<Integer> {
    public final PuzzleFragment fragment;

    public Score2Observer(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer score) {
        // A null Integer would throw when unboxed here.
        fragment.views.score2.setText(Integer.toString(score));
    }
}
