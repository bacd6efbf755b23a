/*
 * Resolves two conflicting Stats by keeping the larger gamesPlayed and the larger level, e.g. (5,
 * 2) against (3, 4) gives (5, 4). The level is written straight into the builder's message after
 * m(), as the setters do.
 */
package app.game.session;

import app.cache.sync.ConflictResolver;
import app.game.data.Stats;

public final class ProgressMerger implements ConflictResolver {

  public static final ProgressMerger INSTANCE = new ProgressMerger();

  public Object merge(Object previous, Object merging) {
    Stats merger = (Stats) previous;
    Stats modification = (Stats) merging;
    int flags = GameProgressManager.DEFAULT_FLAGS;
    Stats.StatsBuilder result = Stats.newBuilder();

    result.setGamesPlayed(Math.max(merger.gamesPlayed_, modification.gamesPlayed_));
    int level = Math.max(merger.level_, modification.level_);
    result.m();
    Stats stats = result.g;
    stats.bitField |= 0x00000002;
    stats.level_ = level;
    return result.buildPartial();
  }
}
