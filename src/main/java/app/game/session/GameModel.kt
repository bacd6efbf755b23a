/*
 * Runs a turn-based letter-guessing match between the player and a simulated opponent, and exposes
 * the puzzle, scores, names, remaining time and game state as LiveData for the UI. startNewGame
 * picks a word from words and a new theme, then moves the state to GAME_READY. Every guess result
 * goes through advanceTurn, which adds points, ends the game once the mask is solved, or passes or
 * keeps the turn. An observer on state starts an opponent guess whenever the state becomes
 * OPPONENTS_TURN. A loop in init drains the timer only during PLAYERS_TURN.
 */
package app.game.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.game.screens.Themes
import app.game.stats.EventTracker
import app.game.stats.statsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.min

class GameModel: ViewModel() {
    @JvmField val puzzle = WordChecker()
    val timer = Score()
    val puzzleText = MutableLiveData<String>("")
    val lastGuessText = MutableLiveData<String>("")
    @JvmField val playerScore = MutableLiveData<Int>(0)
    @JvmField val opponentScore = MutableLiveData<Int>(0)
    @JvmField val playerName = MutableLiveData<String>("")
    @JvmField val opponentName = MutableLiveData<String>("")
    @JvmField val state = MutableLiveData(GameState.NO_GAME)
    @JvmField var words = listOf<String>()
    @JvmField val remainingTime = timer.liveValue

    init {
        state.observeForever {
            Timber.d("state %s", it)
            // When the opponent hits, advanceTurn sets OPPONENTS_TURN again, which fires this
            // observer once more, so the opponent keeps guessing until it misses or the game ends.
            if (it == GameState.OPPONENTS_TURN) viewModelScope.launch(Dispatchers.Main) {
                opponentGuess()
            }
        }
        // Counts down the player's time while it is their turn.
        viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            while (true) {
                if (state.value == GameState.PLAYERS_TURN) {
                    // The loop removes 100 ms from the timer each pass, which matches the delay
                    // between passes.
                    timer.value -= 100
                    timer.liveValue.value = timer.getValue()
                    if (timer.getValue() == 0L) {
                        statsLogger().log("game_lost_timeout", 1)
                        state.value = GameState.LOST
                    }
                }
                delay(100)
            }
        }
    }

    fun startNewGame() {
        state.value = GameState.FINDING_OPPONENT
        timer.value = 20999L
        timer.liveValue.value = timer.getValue()
        viewModelScope.launch {
            delay(200)
            val word=words.random()
            puzzle.wordListBuilder.clearGuessedLetters()
            puzzle.wordListBuilder.word = word
            val currentTheme = puzzle.wordListBuilder.theme
            // Picks a theme different from the current one.
            var otherTheme = puzzle.random.nextInt(Themes.gameThemes.size - 1)
            // nextInt returns 0 to size-2, and values at or above the current theme move up by one
            // to skip it. For example, with 4 themes and current theme 1, the draws 0, 1 and 2
            // become themes 0, 2 and 3.
            puzzle.wordListBuilder.theme = if (otherTheme >= currentTheme) otherTheme + 1 else otherTheme
            puzzle.mask.update(puzzle.wordListBuilder)
            EventTracker.trackEvent("puzzle", "start", puzzle.wordListBuilder.build(), 1L)
            state.value = GameState.GAME_READY
        }
    }

    @JvmField var playerFirst = true
    fun isPlayersTurn(): Boolean {
        return state.value!! == GameState.PLAYERS_TURN
    }

    private suspend fun opponentGuess() {
        delay(1000)
        // The opponent draws only from the letters A to Z that are not yet in guessesList, so it
        // never repeats a guess.
        val letter = (('A'..'Z').map {it.toString()}).minus(puzzle.wordListBuilder.guessesList).random()
        Timber.d("opponent guesses '$letter'")
        advanceTurn(puzzle.submitGuess(letter))
    }

    fun advanceTurn(hit: Boolean) {
        var nextState = GameState.OPPONENTS_TURN
        if (hit) {
            // submitGuess has already updated the mask at this point, so the hit that solves the
            // word earns 5 points and any other hit earns 1.
            val points = if (isGameOver()) 5 else 1
            (if (isPlayersTurn()) playerScore else opponentScore).apply{ value = value!! + points }
        }
        if (isGameOver()) {
            // This is the whole seconds left on the timer, so 12345 ms becomes 12.
            val seconds = (timer.getValue() / 1000).toInt()
            statsLogger().log("game", seconds)
            if (isPlayersTurn()) {
                statsLogger().log("game_won", seconds)
                state.value = GameState.WON
            } else {
                statsLogger().log("game_lost", seconds)
                state.value = GameState.LOST
            }
        } else if (!hit) {
            // A miss hands the turn to the other side.
            playerFirst = false
            if (state.value == GameState.PLAYERS_TURN)  state.value = GameState.OPPONENTS_TURN
            else if (state.value == GameState.OPPONENTS_TURN)  state.value = GameState.PLAYERS_TURN
        } else {
            // A correct guess keeps the turn; the player also earns extra time.
            if (state.value == GameState.PLAYERS_TURN) {
                // The bonus is capped at the starting time. At 5000 ms a hit gives 15000 ms, and
                // at 15000 ms it gives 20999 ms.
                timer.value = min(20999L, timer.getValue() + 10_000)
                timer.liveValue.value = timer.getValue()
                nextState = GameState.PLAYERS_TURN
            } else if (state.value != GameState.OPPONENTS_TURN) return
            state.value = nextState
        }
    }
    fun isGameOver() = puzzle.mask.solved

    enum class GameState {
        NO_GAME, FINDING_OPPONENT, GAME_READY, PLAYERS_TURN, OPPONENTS_TURN, WON, LOST, ABORTED
    }
}
