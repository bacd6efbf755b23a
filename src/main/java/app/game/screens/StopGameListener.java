/*
 * Ends the current game from the home screen by resetting the shared state.
 */
package app.game.screens;

import android.view.View;

import app.game.session.GameModel.GameState;

public final class StopGameListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public StopGameListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // GameStateObserver reacts to NO_GAME by showing the new-game buttons and letting the
        // screen sleep.
        fragment.viewModel.state.setValue(GameState.NO_GAME);
    }
}
