/*
 * Returns to the game under way by showing the puzzle screen, without starting a new game.
 */
package app.game.screens;

import android.view.View;

public final class StartPuzzleListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public StartPuzzleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The puzzle screen goes on the back stack under its class name, which is the entry that
        // ABORTED pops.
        fragment.replaceFragment(new PuzzleFragment());
    }
}
