// Stand-in for Google Play Games services: the games entry points. Achievements and leaderboards
// keep what they are sent, per process, and give an intent for their screens; players and
// snapshots are in zzcc and v.k_2.
package j.d.b.c.h;

import android.content.Intent;

import com.google.android.gms.internal.games.zzcc;

import j.d.b.c.d.i.e_2;
import j.d.b.c.h.v.k_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class h_2 {
    public static final Achievements h = new Achievements();
    public static final Leaderboards i = new Leaderboards();
    public static final zzcc j_3 = new zzcc();
    public static final k_2 k = new k_2();

    private h_2() {}

    public static class Achievements {
        /** The last step count sent for each achievement id. */
        public static final Map<String, Integer> steps = new ConcurrentHashMap<>();
        /** The ids of the unlocked achievements. */
        public static final Set<String> unlocked = ConcurrentHashMap.newKeySet();

        public void setSteps(e_2 client, String id, int count) {
            steps.put(id, count);
        }

        public void unlock(e_2 client, String id) {
            unlocked.add(id);
        }

        /** Opens the achievements screen. */
        public Intent getIntent(e_2 client) {
            return new Intent("j.d.b.c.h.SHOW_ACHIEVEMENTS");
        }
    }

    public static class Leaderboards {
        /** The last score sent to each leaderboard id. */
        public static final Map<String, Long> scores = new ConcurrentHashMap<>();

        public void submitScore(e_2 client, String id, long score) {
            scores.put(id, score);
        }

        /** Opens the leaderboards screen. */
        public Intent getIntent(e_2 client) {
            return new Intent("j.d.b.c.h.SHOW_LEADERBOARDS");
        }
    }
}
