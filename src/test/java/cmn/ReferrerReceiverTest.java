/*
 * Checks that the install referrer receiver keeps only the first referrer it gets and runs its
 * callback only when it stores one.
 */
package cmn;

import static org.junit.Assert.*;

import android.content.Intent;
import core.Broadcasts;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
    /**
     * Counts how often the callback runs.
     */
    private final AtomicInteger runs = new AtomicInteger();

    @Before
    public void reset() {
        // The callback is static, so each test installs a fresh counter and clear() removes it
        // afterwards.
        ReferrerReceiver.setOnReceivedRunnable(runs::incrementAndGet);
    }

    @After
    public void clear() {
        ReferrerReceiver.setOnReceivedRunnable(null);
    }

    /**
     * With null, the broadcast carries no referrer extra at all.
     */
    private static void send(String referrer) throws Exception {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        Broadcasts.send(referrer == null ? intent : intent.putExtra("referrer", referrer));
    }

    @Test
    public void storesFirstReferrerOnly() throws Exception {
        // A broadcast without the extra stores nothing and runs no callback.
        send(null);
        assertNull(ReferrerReceiver.retrieve());
        assertEquals(0, runs.get());
        send("utm_source=a");
        assertEquals("utm_source=a", ReferrerReceiver.retrieve());
        assertEquals(1, runs.get());
        // A second referrer is ignored, and the callback does not run again.
        send("utm_source=b");
        assertEquals("utm_source=a", ReferrerReceiver.retrieve());
        assertEquals(1, runs.get());
    }
}
