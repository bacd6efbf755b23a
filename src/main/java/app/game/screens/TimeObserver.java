/*
 * Fills the puzzle screen's timer bar from the model's remaining time.
 */
package app.game.screens;

import androidx.lifecycle.Observer;

public final class TimeObserver implements Observer<Long> {
    public final PuzzleFragment fragment;

    public TimeObserver(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long time) {
        // Integer division truncates, so 15999 shows as 15 on a bar whose max is 20.
        fragment.views.timeBar.setProgress((int)(time / 1000));
    }
}
