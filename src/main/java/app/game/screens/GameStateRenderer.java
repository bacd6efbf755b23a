/*
 * Renders the puzzle screen from each game state change and applies that state's side effects. A
 * turn vibrates the device, an abort pops back off the puzzle screen, and a win or loss plays a
 * sound, updates the saved stats and winning streak, and reports achievements and leaderboard
 * scores when signed in. When the view exists, it then reapplies the theme if it changed and
 * refreshes the status line, masked word, timer, keyboard, next button and loading view. Because
 * both GameStateObserver and this class react to GAME_READY, the state always moves on to
 * PLAYERS_TURN whichever of them receives it.
 */
package app.game.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.game.data.Stats;
import app.game.session.GameModel.GameState;
import app.game.session.GameProgressManager;
import app.game.session.SoundPlayer;
import app.game.session.WordChecker;
import app.studio.games.player.AchievementSource;
import app.util.DensityUtils;

import com.google.android.gms.games.Games;
import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.ui.KeyboardView;

import java.util.List;

import timber.log.Timber;

public final class GameStateRenderer implements Observer<GameState> {
    public final PuzzleFragment fragment;

    public GameStateRenderer(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(GameState state) {
        if (state == GameState.GAME_READY) {
            // Setting the value here re-dispatches to the observers, so this call runs again with
            // PLAYERS_TURN after the rest of this pass finishes.
            fragment.viewModel.state.setValue(GameState.PLAYERS_TURN);
            fragment.viewModel.playerFirst = true;
        }

        if (state == GameState.PLAYERS_TURN) {
            // notify player that it's their turn, unless sound is off
            SoundPlayer soundPlayer = fragment.getSoundManager();
            // Vibration happens in every sound mode except OFF. A win, by contrast, plays its
            // sound only in ON.
            if (soundPlayer.soundMode != SoundPlayer.SoundMode.OFF) {
                Vibrator vibrator = (Vibrator) soundPlayer.context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    // 250 is the vibration length in milliseconds.
                    vibrator.vibrate(250L);
                }
            }
        }

        if (state == GameState.ABORTED) {
            Toast.makeText(fragment.requireContext(), R.string.game_ended, Toast.LENGTH_SHORT).show();
            FragmentManager fm = fragment.getParentFragmentManager();
            // Pops back to the entry named after PuzzleFragment; with
            // POP_BACK_STACK_INCLUSIVE that entry goes too. The name must match the one
            // replaceFragment uses.
            fm.popBackStack(PuzzleFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (state == GameState.WON) {
            // notify player of a win
            SoundPlayer soundPlayer = fragment.getSoundManager();
            if (soundPlayer.soundMode == SoundPlayer.SoundMode.ON) {
                soundPlayer.soundPool.play(soundPlayer.successSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
            }

            GameProgressManager gpl = fragment.getProgressTracker();
            Stats.StatsBuilder stats = gpl.statsBuilder;
            // With no stats builder loaded, the whole stats, streak and achievement update is
            // skipped. The word-in-one unlock below still runs.
            if (stats != null) {
                stats.setGamesPlayed(stats.getGamesPlayed() + 1);
                Stats.StatsBuilder builder = gpl.statsBuilder;
                // The level goes up by one for each win. For example, level 4 becomes 5, and that
                // new value is what the level achievements and the games-won leaderboard receive.
                int level = builder.getLevel() + 1;
                builder.m();
                Stats message = builder.g;
                // Writes level_ and its bit in bitField directly on the message.
                message.bitField |= 2;
                message.level_ = level;
                // buildPartial saves the stats without checking required fields. The store reports
                // through progressCallback.
                gpl.store.save(gpl.statsBuilder.buildPartial(), gpl.progressCallback);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(gpl.appContext);
                // The streak is kept in default shared preferences, separate from the stats
                // message. A stored 2 becomes 3 here, and a loss resets it to 0.
                int winningStreak = prefs.getInt("winning_streak", 0) + 1;
                prefs.edit().putInt("winning_streak", winningStreak).apply();

                if (gpl.gameServices.isSignedIn()) {
                    gpl.reportProgress();

                    // The same count goes to all three level achievements and to the leaderboard.
                    gpl.updateAchievement(R.string.achievement_winner_level_1, gpl.statsBuilder.getLevel());
                    gpl.updateAchievement(R.string.achievement_winner_level_2, gpl.statsBuilder.getLevel());
                    gpl.updateAchievement(R.string.achievement_winner_level_3, gpl.statsBuilder.getLevel());
                    gpl.submitLeaderboardScore(R.string.leaderboard_games_won, gpl.statsBuilder.getLevel());

                    // The three streak achievements also receive the same count, for example 3
                    // after a third win in a row.
                    gpl.updateAchievement(R.string.achievement_small_winning_streak, winningStreak);
                    gpl.updateAchievement(R.string.achievement_medium_winning_streak, winningStreak);
                    gpl.updateAchievement(R.string.achievement_huge_winning_streak, winningStreak);
                    gpl.submitLeaderboardScore(R.string.leaderboard_longest_winning_streak,
                            winningStreak);
                }
            }

            // playerFirst is set to true when a game becomes ready and is read only on a win.
            if (fragment.viewModel.playerFirst) {
                GameProgressManager gpl2 = fragment.getProgressTracker();
                if (gpl2.gameServices.isSignedIn()) {
                    AchievementSource helper = gpl2.gameServices;
                    String achievementId = gpl2.appContext.getString(R.string.achievement_wordinone);
                    if (helper.isSignedIn()) {
                        // The achievement ID is read from string resources at call time, and the
                        // unlock goes through the Games API client.
                        Games.Achievements.unlock(helper.getApiClient(), achievementId);
                    }
                }
            }
        }

        if (state == GameState.LOST) {
            // notify player
            fragment.getSoundManager().playLoss();

            // update stats
            GameProgressManager gpl = fragment.getProgressTracker();
            Stats.StatsBuilder stats = gpl.statsBuilder;
            if (stats != null) {
                stats.setGamesPlayed(stats.getGamesPlayed() + 1);
                gpl.store.save(gpl.statsBuilder.buildPartial(), gpl.progressCallback);

                // The streak reset sits inside the stats check, so it is skipped when no stats
                // builder is loaded.
                PreferenceManager.getDefaultSharedPreferences(gpl.appContext).edit().
                        putInt("winning_streak", 0).apply();

                if (gpl.gameServices.isSignedIn()) {
                    gpl.reportProgress();
                }
            }
        }

        // views is null after onDestroyView(), so a state change arriving without a view updates
        // only stats and sounds.
        if (fragment.views != null) {
            WordChecker wordChecker = fragment.viewModel.puzzle;

            Themes.ThemeSpec theme;
            // A word list without a theme falls back to the home theme.
            if (!wordChecker.wordListBuilder.g.hasTheme()) {
                theme = Themes.homeTheme;
            } else {
                // theme_ indexes gameThemes directly, so it must be in the range 0 to 5. Any other
                // value throws ArrayIndexOutOfBoundsException.
                theme = Themes.gameThemes[wordChecker.wordListBuilder.g.theme_];
            }
            // Themes are compared by reference. PuzzleFragment resets theme to null when its view
            // is created, so the first render on a new view always applies the theme.
            if (fragment.theme != theme) {
                fragment.theme = theme;
                // A large-padding theme gets 24 by 16 dp of padding; other themes get 12 by 8 dp.
                // Both values are converted to pixels for the word panel and the score panel.
                int hpadding = DensityUtils.dpToPx(theme.largePadding ? 24.0F : 12.0F);
                int vpadding = DensityUtils.dpToPx(theme.largePadding ? 16.0F : 8.0F);
                fragment.views.backgroundLayout.setBackgroundImage(theme.backgroundRes, theme.centered);
                fragment.views.wordText.setBackgroundResource(theme.panelRes);
                fragment.views.wordText.setPadding(hpadding, vpadding, hpadding, vpadding);
                fragment.views.scoreLayout.setBackgroundResource(theme.panelSmallRes);
                fragment.views.scoreLayout.setPadding(hpadding, vpadding, hpadding, vpadding);
            }

            boolean playersTurn = state == GameState.PLAYERS_TURN;
            boolean wordDone = fragment.viewModel.isGameOver();
            boolean myTurn = fragment.viewModel.isPlayersTurn();
            boolean hasWord = wordChecker.wordListBuilder.hasWord();
            Timber.d("word done %s, myTurn %s, hasWord %s", wordDone, myTurn, hasWord);

            // only some states change the status line
            switch (state.ordinal()) {
                case 6:
                    fragment.views.statusText.setTextColor(0xFFFFFFFF);
                    fragment.views.statusText.setBackgroundColor(0xFFDA3924);
                    fragment.views.statusText.setText(R.string.result_lose);
                    break;
                case 5:
                    fragment.views.statusText.setTextColor(0xFFFFFFFF);
                    fragment.views.statusText.setBackgroundColor(0xFF2CA526);
                    fragment.views.statusText.setText(R.string.result_win);
                    break;
                case 4:
                    fragment.views.statusText.setTextColor(theme.textColor);
                    fragment.views.statusText.setBackgroundColor(Color.TRANSPARENT);
                    fragment.views.statusText.setText(R.string.wait_opponent);
                    break;
                case 3:
                    fragment.views.statusText.setTextColor(theme.textColor);
                    fragment.views.statusText.setBackgroundColor(Color.TRANSPARENT);
                    fragment.views.statusText.setText(null);
                    break;
            }

            fragment.views.wordText.setTextColor(0xFFFFFFFF);
            fragment.views.wordText.setText(wordChecker.mask.maskedWord);

            // The timer and keyboard are hidden with INVISIBLE, not GONE, so the layout keeps
            // their space when it is not the player's turn.
            fragment.views.timeBar.setVisibility(playersTurn ? View.VISIBLE : View.INVISIBLE);
            fragment.views.keyboard.setVisibility(playersTurn ? View.VISIBLE : View.INVISIBLE);
            fragment.views.scoreName1.setTextColor(0xFFFFFFFF);
            fragment.views.score1.setTextColor(0xFFFFFFFF);
            fragment.views.scoreName2.setTextColor(0xFFFFFFFF);
            fragment.views.score2.setTextColor(0xFFFFFFFF);

            // mark the last guessed letter, dim the keyboard when it's not our turn, disable used letters
            KeyboardView keyboard = fragment.views.keyboard;
            List<String> guesses = wordChecker.wordListBuilder.getGuessesList();
            boolean lastGuessCorrect;
            // With no guesses, lastGuessCorrect stays false and no key is marked as the last
            // guess.
            if (wordChecker.wordListBuilder.g.guesses.size() != 0) {
                int lastIndex = wordChecker.wordListBuilder.g.guesses.size() - 1;
                lastGuessCorrect = wordChecker.mask.normalized.contains(
                        wordChecker.wordListBuilder.g.guesses.get(lastIndex));
            } else {
                lastGuessCorrect = false;
            }
            // The keyboard's dimmed flag is stored on the view and also kept locally to choose
            // each key's background.
            boolean dimmed = keyboard.dimmed = !myTurn;
            String lastGuess = null;
            if (guesses.size() != 0) {
                lastGuess = guesses.get(guesses.size() - 1);
            }
            for (TextView letterView : keyboard.letterViews) {
                String letter = letterView.getText().toString();
                // Take guesses A then E where the masked word contains E. Key E gets
                // letter_correct, A gets letter or letter_dimmed depending on the turn, and both
                // keys are disabled.
                letterView.setBackgroundResource(letter.equals(lastGuess)
                        ? lastGuessCorrect ? R.drawable.letter_correct : R.drawable.letter_incorrect
                        : dimmed ? R.drawable.letter_dimmed : R.drawable.letter);
                letterView.setEnabled(!guesses.contains(letter));
            }

            // The next button appears only once isGameOver reports true. The loading view stays up
            // until the word list has a word.
            fragment.views.nextButton.setVisibility(wordDone ? View.VISIBLE : View.GONE);
            fragment.views.loadingView.setVisibility(hasWord ? View.GONE : View.VISIBLE);
        }
    }
}
