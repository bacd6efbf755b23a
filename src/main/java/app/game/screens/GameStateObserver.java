/*
 * Drives the home screen from the game state that the activity-scoped model shares. For most
 * states it picks which of the loading view and three button groups are visible and sets or clears
 * the keep-screen-on flag. GAME_READY is handled differently: it swaps in the puzzle screen and
 * moves the state on, so that the puzzle screen takes over rendering.
 */
package app.game.screens;

import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import app.game.session.GameModel.GameState;

import timber.log.Timber;

public final class GameStateObserver implements Observer<GameState> {
    public final HomeFragment fragment;

    public GameStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(GameState state) {
        Timber.d("state change %s", state);

        // NO_GAME shows only the new-game buttons and lets the screen sleep again.
        if (state == GameState.NO_GAME) {
            fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            fragment.views.loadingView.setVisibility(View.GONE);
            fragment.views.newGameButtons.setVisibility(View.VISIBLE);
            fragment.views.activeGameButtons.setVisibility(View.GONE);
            fragment.views.onlineStatsButtons.setVisibility(View.GONE);
        } else if (state == GameState.FINDING_OPPONENT) {
            // Keeps the screen awake while searching; NO_GAME and every state handled by the final
            // branch clear the flag again.
            fragment.requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // While searching, only the loading view is visible, so no button can start or stop a
            // second game.
            fragment.views.loadingView.setVisibility(View.VISIBLE);
            fragment.views.newGameButtons.setVisibility(View.GONE);
            fragment.views.activeGameButtons.setVisibility(View.GONE);
            fragment.views.onlineStatsButtons.setVisibility(View.GONE);
        } else if (state == GameState.GAME_READY) {
            Timber.d("showing puzzle");
            // The replace is committed first and the state is set to PLAYERS_TURN afterwards.
            // LiveData delivers its latest value to an observer once that observer becomes active,
            // so the puzzle screen's renderer sees PLAYERS_TURN when its view is created.
            fragment.replaceFragment(new PuzzleFragment());
            fragment.viewModel.state.setValue(GameState.PLAYERS_TURN);
            // playerFirst marks a game that the player opened; GameStateRenderer reads it on a win
            // to unlock the word-in-one achievement.
            fragment.viewModel.playerFirst = true;
        } else {
            // Every other state, including the PLAYERS_TURN set just above, shows the active-game
            // and online-stats buttons.
            fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            fragment.views.loadingView.setVisibility(View.GONE);
            fragment.views.newGameButtons.setVisibility(View.GONE);
            fragment.views.activeGameButtons.setVisibility(View.VISIBLE);
            fragment.views.onlineStatsButtons.setVisibility(View.VISIBLE);
        }
    }
}
