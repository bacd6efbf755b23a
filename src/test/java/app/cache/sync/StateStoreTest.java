/*
 * setUp clears Snapshots.saved and resets the next open status, so no test sees another's cloud
 * data. It then builds a GameProgressManager on a Robolectric activity, with Runnable::run as the
 * sign-in runner, and takes its StateStore. stats and cloud build inputs by setting builder fields
 * directly and calling buildPartial, and str prints a Stats as gamesPlayed/level.
 */
package app.cache.sync;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.cache.proto.StateProto;
import app.game.data.Stats;
import app.game.session.GameProgressManager;
import app.game.session.ProgressMerger;
import app.game.session.SaveGameStore;
import app.studio.games.player.AchievementSource;

import com.google.android.gms.games.snapshot.Snapshots;
import j.d.e.w;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** StateStore's resolve and commit and SnapshotClient's failures, on the store GameProgressManager builds. */
@RunWith(RobolectricTestRunner.class)
public class StateStoreTest {
    private GameProgressManager manager;
    private StateStore<Stats> store;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        Snapshots.saved.clear();
        Snapshots.setNextOpenStatus(0, null);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        manager = new GameProgressManager(activity, new AchievementSource(activity, null, Runnable::run));
        store = (StateStore<Stats>) manager.store;
    }

    public static Stats stats(int gamesPlayed, int level) {
        Stats.StatsBuilder b = Stats.newBuilder().setGamesPlayed(gamesPlayed);
        b.m();
        // Bit 2 is set together with level_, so even a level of 0 is marked present.
        b.g.bitField |= 2;
        b.g.level_ = level;
        return b.buildPartial();
    }

    /** A StateProto as StateStore writes it. */
    public static byte[] cloud(int version, Stats state) {
        StateProto.StateProtoBuilder b = StateProto.newBuilder();
        b.m();
        // The value 3 sets both bits, 0x1 for version and 0x2 for state.
        b.g.bitField0_ = 3;
        b.g.version_ = version;
        b.g.state_ = state.toByteString();
        return b.buildPartial().toByteArray();
    }

    public static String str(Stats s) {
        return s.gamesPlayed_ + "/" + s.level_;
    }

    @Test
    public void resolveMergesIntoLocalFile() throws Exception {
        // no local file: the server state is taken as it is, even older unversioned bytes
        StateStore.Result r = store.resolve(stats(3, 2).toByteArray());
        assertNull(r.localBytes);
        assertEquals("3/2", str(store.localStore.readLocal()));
        // nothing changed, or the local file ahead: nothing to write or commit
        assertNull(store.resolve(cloud(1, stats(3, 2))).mergedBytes);
        // Cloud 1/1 trails local 3/2 in both fields, so the merge leaves local unchanged and
        // mergedBytes is null.
        assertNull(store.resolve(cloud(1, stats(1, 1))).mergedBytes);
        // each side ahead in one field: the larger of each, written
        r = store.resolve(cloud(1, stats(9, 0)));
        assertArrayEquals(cloud(1, stats(9, 2)), r.mergedBytes);
        assertEquals("9/2", str(store.localStore.readLocal()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commitStopsAfterSixCommits() throws Exception {
        int[] writes = {0};
        // a local file that stays ahead of the cloud, as if saves kept arriving during each commit
        SaveGameStore local = new SaveGameStore(manager, store.context, store.parser, "savegame", ProgressMerger.INSTANCE) {
            @Override
            public void writeLocal(w state) {
                writes[0]++;
            }
        };
        store.localStore.writeLocal(stats(1, 9));
        StateStore<Stats> looping = new StateStore<>(store.context, store.cloudClient.client, "savegame", local,
                store.merger, store.parser);
        // Cloud 5/0 merged with local 1/9 gives 5/9. The test expects commit to stop after six
        // writes, leaving 5/9 in Snapshots.saved and in the manager's statsBuilder.
        looping.commit(cloud(1, stats(5, 0)), manager.progressCallback, 0);
        assertEquals(6, writes[0]);
        assertArrayEquals(cloud(1, stats(5, 9)), Snapshots.saved.get("savegame"));
        assertEquals("5/9", str(manager.statsBuilder.buildPartial()));
    }

    @Test
    public void failedOpenThrowsAndLoadFallsBackToLocalState() throws Exception {
        SnapshotClient cloud = store.cloudClient;
        // The test expects status 16 to raise CancelledException, and status 7 to raise a
        // StatusException whose code is 7.
        Snapshots.setNextOpenStatus(16, null);
        assertThrows(SnapshotClient.CancelledException.class, cloud::readBytes);
        Snapshots.setNextOpenStatus(7, null);
        assertEquals(7, assertThrows(SnapshotClient.StatusException.class, cloud::readBytes).code);

        store.localStore.writeLocal(stats(2, 2));
        cloud.client.connect();
        Snapshots.setNextOpenStatus(16, null);
        store.load(manager.progressCallback);
        // Waiting on an empty task lets the executor's single worker finish load first. Idling the
        // main looper then runs whatever load queued there, and the stats fall back to the local
        // 2/2.
        store.executor.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
        assertEquals("2/2", str(manager.statsBuilder.buildPartial()));
    }
}
