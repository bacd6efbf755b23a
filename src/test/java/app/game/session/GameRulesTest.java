/*
 * Checks the guessing rules with no UI involved: how the mask reveals letters, how hits, misses
 * and solves move the turn and the scores, how the timer refills and clamps, and that each new
 * game draws a different theme. Most tests use game() to set a word directly and skip the delayed
 * start.
 */
package app.game.session;

import static android.os.Looper.getMainLooper;
import static app.game.session.GameModel.GameState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Test
    public void maskShowsGuessedLettersAndAccentsMatchTheirBase() {
        WordChecker checker = new WordChecker();
        // With no word set yet, no guess can hit.
        assertFalse(checker.submitGuess("A"));
        checker.wordListBuilder.setWord("CAFÉ-X");
        // The mask is refreshed by hand from the builder; letters show as dots and the hyphen
        // shows as is.
        checker.mask.update(checker.wordListBuilder);
        assertEquals("....-.", checker.mask.maskedWord);
        // Lowercase e hits É, so matching ignores case and accents; the later E then fails because
        // that base letter was already guessed.
        assertTrue(checker.submitGuess("e"));
        assertEquals("...É-.", checker.mask.maskedWord);
        assertFalse(checker.submitGuess("E"));
        assertFalse(checker.submitGuess("Z"));
        assertTrue(checker.submitGuess("C") && checker.submitGuess("A") && checker.submitGuess("F"));
        assertFalse(checker.mask.solved);
        assertTrue(checker.submitGuess("X"));
        assertEquals("CAFÉ-X", checker.mask.maskedWord);
        assertTrue(checker.mask.solved);
        // Once the word is solved, every further guess returns false.
        assertFalse(checker.submitGuess("B"));
    }

    @Test
    public void hitKeepsTurnMissPassesAndSolvingScoresFive() {
        GameModel model = game("AB");
        model.advanceTurn(model.puzzle.submitGuess("A"));
        assertEquals(1, (int) model.playerScore.getValue());
        assertEquals(PLAYERS_TURN, model.state.getValue());
        // A miss hands the turn to the opponent, and the opponent's miss Y hands it back.
        model.advanceTurn(model.puzzle.submitGuess("Z"));
        assertEquals(OPPONENTS_TURN, model.state.getValue());
        assertFalse(model.playerFirst);
        model.advanceTurn(model.puzzle.submitGuess("Y"));
        assertEquals(PLAYERS_TURN, model.state.getValue());
        model.state.setValue(OPPONENTS_TURN);
        // The turn is forced to the opponent, so its solving guess scores 5 and the player's state
        // becomes LOST.
        model.advanceTurn(model.puzzle.submitGuess("B"));
        assertEquals(5, (int) model.opponentScore.getValue());
        assertEquals(LOST, model.state.getValue());
    }

    @Test
    public void hitRefillsTimeUpToTheCapAndTimeNeverGoesBelowZero() {
        GameModel model = game("AB");
        model.getTimer().value = 15000;
        model.advanceTurn(model.puzzle.submitGuess("A"));
        // A hit from 15000 ms lands on the capped 20999, not on 15000 plus the full refill.
        assertEquals(20999L, (long) model.remainingTime.getValue());
        model.getTimer().value = -50;
        // A negative raw value reads as 0.
        assertEquals(0L, model.getTimer().getValue());
    }

    @Test
    public void newGameThemeDiffersFromCurrent() {
        GameModel model = new GameModel();
        model.words = List.of("APPLE");
        model.puzzle.random.setSeed(1);
        boolean[] seen = new boolean[6];
        for (int i = 0; i < 60; i++) {
            int before = model.puzzle.wordListBuilder.getTheme();
            model.startNewGame();
            // startNewGame completes on the looper, so 200 ms of fake time runs before GAME_READY
            // is checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(GAME_READY, model.state.getValue());
            int theme = model.puzzle.wordListBuilder.getTheme();
            assertNotEquals(before, theme);
            seen[theme] = true;
        }
        // All six themes, 0 to 5, must appear over the fixed-seed draws.
        for (boolean s : seen) assertTrue(s);
    }

    /**
     * Returns a game already in the player's turn, bypassing startNewGame and its delay.
     */
    private static GameModel game(String word) {
        GameModel model = new GameModel();
        model.puzzle.wordListBuilder.setWord(word);
        model.puzzle.mask.update(model.puzzle.wordListBuilder);
        model.state.setValue(PLAYERS_TURN);
        return model;
    }
}
