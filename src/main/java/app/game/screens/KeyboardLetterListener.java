package app.game.screens;

import com.zalnonex.wordduel.ui.KeyboardView;

/**
 * Set on the keyboard by PuzzleFragment; holds the fragment it belongs to.
 */
public final class KeyboardLetterListener implements KeyboardView.OnLetterClickListener {
    public final PuzzleFragment fragment;

    public KeyboardLetterListener(PuzzleFragment fragment) {
        this.fragment = fragment;
    }
}
