/*
 * Drives WordDuelActivity end to end. Launching loads the words, the saved stats and the sound
 * mode, then shows the home screen. Quick game and Next start a puzzle after a short delay. Key
 * presses play guesses, the opponent answers after about a second, and the timer counts down on
 * the main looper's fake clock. Results update the saved stats file and the winning streak. Back,
 * Continue and Stop move between home and puzzle. Stats are loaded and saved off the main thread,
 * so until() polls in real time while draining the looper.
 */
package com.zalnonex.wordduel;

import static android.os.Looper.getMainLooper;
import static app.game.session.GameModel.GameState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import analytics.EventLogger;
import app.game.data.Stats;
import app.game.screens.HomeFragment;
import app.game.screens.PuzzleFragment;
import app.game.session.GameModel;
import com.zalnonex.wordduel.ui.KeyboardView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordDuelActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private WordDuelActivity activity;
    private GameModel model;

    @Before
    public void setUp() {
        // EventLogger.events is static, so it is emptied before each test.
        EventLogger.events.clear();
    }

    @Test
    public void startLoadsWordsStatsAndShowsHome() throws Exception {
        try (FileOutputStream out = app.openFileOutput("savegame", 0)) {
            // A stats file with gamesPlayed 7 is written before launch, so the loaded builder must
            // report 7.
            Stats.newBuilder().setGamesPlayed(7).buildPartial().writeTo(out);
        }
        // Mode 2 shows sound_off; as the sound test's cycle shows, mode 0 is sound_on and mode 1
        // is sound_vibrate.
        prefs.edit().putInt("SoundMode", 2).commit();
        // The ad statics are reset first, so the asserts below prove that this launch ran the ad
        // setup.
        monetization.ads.AdInitializer.firstRun = true;
        monetization.ads.AdManager.loader = null;
        launch();
        assertFalse(monetization.ads.AdInitializer.firstRun);
        assertNotNull(monetization.ads.AdManager.loader);
        assertTrue(core.Registry.INSTANCE.state.contains(monetization.ads.AdFormat.INTERSTITIAL));
        // The loaded list starts with APPLE and BRIDGE and leaves out CAT.
        assertEquals(List.of("APPLE", "BRIDGE"), model.words.subList(0, 2));
        assertFalse(model.words.contains("CAT"));
        assertTrue(EventLogger.events.contains("pageview /WordDuelActivity"));
        assertTrue(fragment() instanceof HomeFragment);
        assertTrue(view(R.id.new_game_buttons).isShown());
        assertFalse(view(R.id.active_game_buttons).isShown());
        assertEquals(R.drawable.sound_off, icon());
        assertEquals(7, activity.progressManager.statsBuilder.getGamesPlayed());
    }

    @Test
    public void quickGameShowsPuzzle() throws Exception {
        launch();
        model.words = List.of("DRAGON");
        view(R.id.quick_game).performClick();
        // Between the click and the puzzle, the loading view shows and the screen is kept on; the
        // flag is gone once play begins.
        assertTrue(view(R.id.loading).isShown());
        assertTrue(keepsScreenOn());
        idle(250);
        assertTrue(fragment() instanceof PuzzleFragment);
        assertEquals("PuzzleFragment", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals(PLAYERS_TURN, model.state.getValue());
        assertEquals("......", text(R.id.word));
        assertEquals(app.getString(R.string.opponent), text(R.id.score_name2));
        assertEquals(20, ((ProgressBar) view(R.id.time)).getProgress());
        assertTrue(view(R.id.keyboard).isShown());
        assertFalse(keepsScreenOn());
    }

    @Test
    public void guessHitKeepsTurnMissPassesIt() throws Exception {
        startGame("BANANA");
        model.getTimer().value = 5000;
        // With 5000 ms left, a hit adds 10000 to reach 15000; from 15000 the same refill is capped
        // at 20999, as GameRulesTest shows.
        key("A").performClick();
        assertEquals(".A.A.A", text(R.id.word));
        // Three A's are revealed, yet the hit scores one point.
        assertEquals("1", text(R.id.score1));
        assertEquals(15000, model.getTimer().getValue());
        assertEquals(PLAYERS_TURN, model.state.getValue());
        assertFalse(key("A").isEnabled());
        assertEquals(R.drawable.letter_correct, res(key("A")));
        key("Z").performClick();
        assertEquals(OPPONENTS_TURN, model.state.getValue());
        assertEquals(R.drawable.letter_incorrect, res(key("Z")));
        // Once the turn has passed, an untried key such as B shows dimmed.
        assertEquals(R.drawable.letter_dimmed, res(key("B")));
    }

    @Test
    public void opponentGuessesAfterOneSecond() throws Exception {
        startGame("BANANA");
        key("Z").performClick();
        assertEquals(app.getString(R.string.wait_opponent), text(R.id.status));
        assertFalse(view(R.id.keyboard).isShown());
        // At 900 ms only the player's miss is recorded; the opponent's guess appears by 1050 ms.
        idle(900);
        assertEquals(1, model.puzzle.wordListBuilder.getGuessesList().size());
        idle(150);
        assertEquals(2, model.puzzle.wordListBuilder.getGuessesList().size());
    }

    @Test
    public void timerCountsDownToLoss() throws Exception {
        startGame("BANANA");
        long before = model.getTimer().getValue();
        idle(100);
        // The timer drops by exactly the fake time that was run.
        assertEquals(before - 100, model.getTimer().getValue());
        model.getTimer().value = 300;
        // 300 ms left and 300 ms run reach zero, which loses the game.
        idle(300);
        assertEquals(LOST, model.state.getValue());
        assertEquals(app.getString(R.string.result_lose), text(R.id.status));
    }

    @Test
    public void winSavesStatsAndStreakLossResetsIt() throws Exception {
        startGame("TOOT");
        // T scores 1 and O, which solves the word, scores 5, so the score shows 6.
        key("T").performClick();
        key("O").performClick();
        assertEquals("TOOT", text(R.id.word));
        assertEquals("6", text(R.id.score1));
        assertEquals(app.getString(R.string.result_win), text(R.id.status));
        assertTrue(view(R.id.next).isShown());
        // Lets the result layout settle, then checks that Next has a height and fits inside the
        // window.
        idle(50);
        int[] at = new int[2];
        view(R.id.next).getLocationInWindow(at);
        assertTrue(view(R.id.next).getHeight() > 0
                && at[1] + view(R.id.next).getHeight() <= activity.getWindow().getDecorView().getHeight());
        // Stats are written off the main thread, so the file is polled until it records the win as
        // level 1.
        until(() -> saved() != null && saved().level_ == 1);
        assertEquals(1, saved().gamesPlayed_);
        assertEquals(1, prefs.getInt("winning_streak", -1));
        view(R.id.next).performClick();
        idle(250);
        model.getTimer().value = 100;
        // Running out from 100 ms is a loss: the streak drops to 0, gamesPlayed reaches 2 and the
        // level stays at 1.
        idle(200);
        assertEquals(LOST, model.state.getValue());
        assertEquals(0, prefs.getInt("winning_streak", -1));
        until(() -> saved().gamesPlayed_ == 2);
        assertEquals(1, saved().level_);
    }

    @Test
    public void nextButtonStartsNewGame() throws Exception {
        startGame("TOOT");
        key("T").performClick();
        key("O").performClick();
        // The word list is swapped before Next, so the new game draws BANANA.
        model.words = List.of("BANANA");
        view(R.id.next).performClick();
        idle(250);
        assertEquals(PLAYERS_TURN, model.state.getValue());
        assertEquals("......", text(R.id.word));
        assertFalse(view(R.id.next).isShown());
        assertTrue(key("T").isEnabled());
    }

    @Test
    public void backHomeContinueAndStop() throws Exception {
        startGame("BANANA");
        activity.onBackPressed();
        // idle(0) runs the fragment transaction that Back queued, without moving the clock.
        idle(0);
        assertTrue(fragment() instanceof HomeFragment);
        assertTrue(view(R.id.active_game_buttons).isShown());
        assertFalse(view(R.id.new_game_buttons).isShown());
        view(R.id.continue_game).performClick();
        idle(0);
        assertTrue(fragment() instanceof PuzzleFragment);
        activity.onBackPressed();
        idle(0);
        view(R.id.stop_game).performClick();
        assertEquals(NO_GAME, model.state.getValue());
        assertTrue(view(R.id.new_game_buttons).isShown());
        assertFalse(view(R.id.active_game_buttons).isShown());
        view(R.id.quick_game).performClick();
        // A quick game is started and then cleared by hand, so ending in NO_GAME must drop the
        // keep-screen-on flag.
        model.state.setValue(NO_GAME);
        assertFalse(keepsScreenOn());
    }

    @Test
    public void soundButtonCyclesAndModeHolds() throws Exception {
        launch();
        // Starting from mode 0, the clicks move through modes 1, 2, 0 and 1, each with its icon.
        int[] icons = {R.drawable.sound_vibrate, R.drawable.sound_off, R.drawable.sound_on, R.drawable.sound_vibrate};
        for (int i = 0; i < icons.length; i++) {
            view(R.id.sound).performClick();
            assertEquals((i + 1) % 3, prefs.getInt("SoundMode", -1));
            assertEquals(icons[i], icon());
        }
        // A fresh launch reads mode 1 back from the preferences.
        launch();
        assertEquals(R.drawable.sound_vibrate, icon());
    }

    @Test
    public void wordListFollowsLanguageWithEnglishFallback() throws Exception {
        // German resources give the German list; Japanese has none, so the English list with APPLE
        // first is used.
        RuntimeEnvironment.setQualifiers("de");
        launch();
        assertTrue(model.words.contains("BRÜCKE"));
        RuntimeEnvironment.setQualifiers("ja");
        launch();
        assertEquals("APPLE", model.words.get(0));
    }

    private void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(WordDuelActivity.class, intent).setup().get();
        model = activity.viewModel;
        // statsBuilder is set only after the asynchronous load, so launch waits for it.
        until(() -> activity.progressManager.statsBuilder != null);
    }

    private void startGame(String word) throws Exception {
        launch();
        model.words = List.of(word);
        view(R.id.quick_game).performClick();
        // 250 ms covers the delayed start and leaves the game in the player's turn.
        idle(250);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void until(BooleanSupplier condition) throws Exception {
        // Up to 300 rounds of a 10 ms real sleep, about 3 s in all, each one draining the main
        // looper; the final assert fails if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns null while the file is missing or can't be parsed, so callers can poll it.
     */
    private Stats saved() {
        try (FileInputStream in = app.openFileInput("savegame")) {
            return Stats.DEFAULT_INSTANCE.r().parseFrom(in);
        } catch (Exception e) {
            return null;
        }
    }

    private Object fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private TextView key(String letter) {
        for (TextView key : ((KeyboardView) view(R.id.keyboard)).letterViews) {
            if (key.getText().toString().equals(letter)) return key;
        }
        throw new AssertionError(letter);
    }

    private static int res(View v) {
        // Compares backgrounds by the resource id they were created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private int icon() {
        return shadowOf(((ImageView) view(R.id.sound)).getDrawable()).getCreatedFromResId();
    }

    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
