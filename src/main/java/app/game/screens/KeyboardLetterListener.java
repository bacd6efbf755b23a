/*
 * Forwards each keyboard tap to the game model as the player's guess, with a tick sound.
 */
package app.game.screens;

import com.zalnonex.wordduel.ui.KeyboardView;

public final class KeyboardLetterListener implements KeyboardView.OnLetterClickListener {
    public final PuzzleFragment fragment;

    public KeyboardLetterListener(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Submits the player's letter the way GameModel.opponentGuess submits the computer's.
     */
    @Override
    public void onLetterClick(String letter) {
        fragment.getSoundManager().playTick();
        // submitGuess checks the letter against the puzzle, and its result is what advanceTurn
        // uses to move the game on.
        fragment.viewModel.advanceTurn(fragment.viewModel.puzzle.submitGuess(letter));
    }
}
