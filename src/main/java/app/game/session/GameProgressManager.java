/*
 * Keeps the player's Stats in a StateStore backed by the local file savegame, with SaveGameStore
 * handling writes and ProgressMerger resolving conflicts. stateObserver calls store.load with
 * progressCallback on each sign-in value it receives. reportProgress then pushes gamesPlayed from
 * statsBuilder to three achievements and one leaderboard, so statsBuilder must be set before that
 * call.
 */
package app.game.session;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.cache.sync.BaseStore;
import app.cache.sync.ConflictResolver;
import app.cache.sync.StateStore;
import app.cache.sync.VersionMerger;
import app.game.data.Stats;
import app.studio.games.player.AchievementSource;

import com.google.android.gms.games.Games;
import com.zalnonex.wordduel.R;

import j.d.e.y;

public class GameProgressManager {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public final Context appContext;
  public final AchievementSource gameServices;

  public final BaseStore<Stats> store;
  public Stats.StatsBuilder statsBuilder;

  public final BaseStore.Callback<Stats> progressCallback = new ProgressCallback(this);

  // The sign-in state. Each value, the first one included, reloads the stats: from the local file,
  // merged with the cloud snapshot when signed in.
  public final LiveData<Boolean> state;
  public final Observer<Boolean> stateObserver = new Observer<Boolean>() {
    @Override
    public void onChanged(Boolean signedIn) {
      store.load(progressCallback);
    }
  };

  public GameProgressManager(Context context, AchievementSource services) {
    // Keeps the application context rather than the caller's, so the manager does not hold on to
    // an activity.
    appContext = context.getApplicationContext();
    gameServices = services;
    state = services.signedIn;
    
    // The same ProgressMerger instance resolves conflicts for both the version merger and the
    // local save store.
    final ConflictResolver statsMerger = ProgressMerger.INSTANCE;
    VersionMerger<Stats> versionMerger = new VersionMerger<>(statsMerger);
    y parser = Stats.DEFAULT_INSTANCE.r();
    SaveGameStore saveGameStore = new SaveGameStore(this, appContext,
        Stats.DEFAULT_INSTANCE.r(), SAVE_FILE, statsMerger);

    store = new StateStore<>(
        appContext,
        services.getApiClient(),
        SAVE_FILE, saveGameStore,
        versionMerger,
        parser);
  }

  public final void updateAchievement(int id, int value) {
    AchievementSource services = gameServices;
    String achievementId = appContext.getString(id);
    // Nothing is sent when signed out or when value is 0 or negative; the string lookup still
    // runs.
    if (services.isSignedIn() && value > 0) {
      Games.Achievements.setSteps(services.getApiClient(), achievementId, value);
    }
  }

  public final void submitLeaderboardScore(int id, int value) {
    AchievementSource services = gameServices;
    String leaderboardId = appContext.getString(id);
    long score = value;
    // Unlike achievements, a score of 0 is submitted while signed in; the int is widened to long.
    if (services.isSignedIn()) {
      Games.Leaderboards.submitScore(services.getApiClient(), leaderboardId, score);
    }
  }

  public final void reportProgress() {
    // All three achievements get the same gamesPlayed steps; this throws NullPointerException if
    // statsBuilder was never set.
    updateAchievement(R.string.achievement_duelist_level_1, statsBuilder.getGamesPlayed());
    updateAchievement(R.string.achievement_duelist_level_2, statsBuilder.getGamesPlayed());
    updateAchievement(R.string.achievement_duelist_level_3, statsBuilder.getGamesPlayed());
    submitLeaderboardScore(R.string.leaderboard_games_played, statsBuilder.getGamesPlayed());
  }

  private static final String SAVE_FILE = "savegame";

  /**
   * Delivers loaded and saved stats to the manager's statsBuilder (see BaseStore.notifySuccess).
   */
  public static class ProgressCallback implements BaseStore.Callback<Stats> {
    public final GameProgressManager manager;

    public ProgressCallback(GameProgressManager manager) {
      this.manager = manager;
    }
  }
}
