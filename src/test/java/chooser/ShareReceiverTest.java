/*
 * Sends two broadcasts to the share receiver, the first naming the chosen app and the second
 * without one, and checks what each logs. Each broadcast adds a plain share event and an
 * experiment event, and a missing chosen component is logged as "?".
 */
package chooser;

import static org.junit.Assert.*;

import analytics.EventLogger;
import android.content.ComponentName;
import android.content.Intent;
import core.Broadcasts;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareReceiverTest {
    @Test
    public void logsChosenPackage() throws Exception {
        // The event list is static, so it is emptied first.
        EventLogger.events.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareExperiment$ShareReceiver.class);
        Broadcasts.send(new Intent(intent).putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.mail", "com.example.mail.Send")));
        Broadcasts.send(intent);
        assertEquals(Arrays.asList("share com.example.mail",
                "share_experiment share_click_native com.example.mail 1",
                "share ?", "share_experiment share_click_native ? 1"), EventLogger.events);
    }
}
