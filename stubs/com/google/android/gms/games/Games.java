// Stand-in for Google Play Games services: the games entry points. Achievements and leaderboards
// keep what they are sent, per process, and give an intent for their screens; players and
// snapshots are in Players and snapshot.Snapshots.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final Players Players = new Players();
    public static final Snapshots Snapshots = new Snapshots();

    private Games() {}

    public static class AchievementsApi {
        /** The last step count sent for each achievement id. */
        public static final Map<String, Integer> steps = new ConcurrentHashMap<>();
        /** The ids of the unlocked achievements. */
        public static final Set<String> unlocked = ConcurrentHashMap.newKeySet();

        public void setSteps(GoogleApiClient client, String id, int count) {
            // Overwrites even with a lower count, while Play Games' setSteps ignores a count below
            // the current steps.
            steps.put(id, count);
        }

        public void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        /** Opens the achievements screen. */
        public Intent getIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static class LeaderboardsApi {
        /** The last score sent to each leaderboard id. */
        public static final Map<String, Long> scores = new ConcurrentHashMap<>();

        public void submitScore(GoogleApiClient client, String id, long score) {
            // Keeps the last score, while Play Games ignores a score worse than one already
            // submitted.
            scores.put(id, score);
        }

        /** Opens the leaderboards screen. */
        public Intent getIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
