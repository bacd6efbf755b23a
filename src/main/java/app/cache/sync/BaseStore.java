/*
 * Defines the load and save contract for stores of T and the two result paths that FileStore and
 * StateStore report through. notifyFailure and notifySuccess both post their work with
 * MainThread.run, so results are handled on the main thread whichever thread the store worked on.
 * notifySuccess expects the callback to be a ProgressCallback and the state to be a Stats. It
 * folds the loaded Stats into the manager's statsBuilder, keeping the larger value of each merged
 * field.
 */
package app.cache.sync;

import app.game.data.Stats;
import app.game.session.GameProgressManager;
import app.game.session.GameProgressManager.ProgressCallback;

import j.d.e.m_2;
import j.d.e.w;

import timber.log.Timber;

import util.MainThread;

public abstract class BaseStore<T extends w> {

    /**
     * Implementations hand their result to notifySuccess or notifyFailure rather than returning
     * it.
     */
    public abstract void load(Callback<T> callback);
    public abstract void save(T state, Callback<T> callback);

    /**
     * The callback is not invoked. The exception goes to Timber.e.
     */
    public void notifyFailure(final Callback<T> callback, final Exception exception) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // report the failure to every registered logger
                Timber.e(exception);
            }
        });
    }

    public void notifySuccess(final Callback<T> callback, final T state) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // A callback that is not a ProgressCallback, or a non-null state that is not a
                // Stats, fails these casts on the main thread.
                ProgressCallback progressCallback = (ProgressCallback) callback;
                Stats stats = (Stats) state;
                GameProgressManager manager = progressCallback.manager;
                m_2.b current = manager.statsBuilder;
                Stats.StatsBuilder builder;
                // keep the higher of the stored and the loaded values
                if (current != null && stats != null) {
                    // Example: a stored builder with gamesPlayed 7 and level 3, loaded with
                    // gamesPlayed 5 and level 4, gives gamesPlayed 7 and level 4.
                    Stats previous = (Stats) current.buildPartial();
                    Stats.StatsBuilder mergedBuilder = Stats.newBuilder();
                    mergedBuilder.setGamesPlayed(Math.max(stats.gamesPlayed_, previous.gamesPlayed_));
                    int bestLevel = Math.max(stats.level_, previous.level_);
                    mergedBuilder.m();
                    Stats merged = mergedBuilder.g;
                    merged.bitField |= 2;
                    merged.level_ = bestLevel;
                    stats = mergedBuilder.buildPartial();
                    builder = stats.c();
                } else if (stats == null) {
                    // With no loaded state, the manager gets a fresh builder, which drops any
                    // values it held before.
                    builder = Stats.newBuilder();
                } else {
                    builder = stats.c();
                }
                // The builder is always replaced, either by the merged result, by the loaded
                // state's own builder, or by an empty one.
                manager.statsBuilder = builder;
            }
        });
    }

    public interface Callback<T> {
    }
}
