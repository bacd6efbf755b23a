/*
 * Crashes background threads while CrashReports is installed, then installs it again to stand for
 * the next app start. On that start, stored crash logs lead to a dialog, a silent send or a silent
 * discard, depending on the button pressed and whether remember was ticked. The dialog links to
 * the log screen, and Send opens a plain-text share chooser with the traces. Every outcome deletes
 * the stored logs.
 */
package core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cmn.ExCatchActivity;
import cmn.ExCatchLogActivity;
import com.zalnonex.wordduel.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The runner's own handler, put back after each test so the fake one does not leak.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The exception that reached the fake handler; it is set on the crashing thread and read after
     * join.
     */
    private Throwable ended;

    @Before
    public void wrap() {
        // The fake handler goes in first, so CrashReports, installed next, wraps it as the
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> ended = e);
        CrashReports.install(app);
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /** A thread dies of an uncaught exception; returns its stack trace. */
    private String crash(String message) throws Exception {
        Thread thread = new Thread(() -> { throw new RuntimeException(message); });
        thread.start();
        // join makes the handler's write to ended visible before it is read here.
        thread.join();
        assertEquals(message, ended.getMessage()); // the previous handler still ends the process
        StringWriter trace = new StringWriter();
        ended.printStackTrace(new PrintWriter(trace));
        return trace.toString();
    }

    /** The next start, as the Application does it; returns the dialog it shows, or null. */
    private ExCatchActivity start() {
        // Installing again plays the part of the next launch, which looks for stored logs.
        CrashReports.install(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(ExCatchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ExCatchActivity.class, next).setup().get();
    }

    private String logScreen() throws Exception {
        ExCatchLogActivity log = Robolectric.buildActivity(ExCatchLogActivity.class).setup().get();
        TextView text = log.findViewById(R.id.excatch_log_text);
        // The text may appear only later, so this polls for up to about 3 s until the text view
        // shows.
        for (int i = 0; i < 300 && !text.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text.getText().toString();
    }

    private boolean logsStored() {
        // File.list returns null when the directory does not exist, which counts as no logs.
        String[] names = new File(app.getFilesDir(), "crash_logs").list();
        return names != null && names.length > 0;
    }

    @Test
    public void crashThenDialogLinkAndRememberedSend() throws Exception {
        String trace = crash("boom");
        ExCatchActivity dialog = start();
        TextView message = dialog.findViewById(R.id.excatch_dialog_message);
        Spanned text = (Spanned) message.getText();
        // The first clickable span in the message is the link to the report.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Show the report", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(message);
        assertEquals(ExCatchLogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The log screen shows exactly the trace printed by the crashed thread.
        assertEquals(trace, logScreen());

        // Ticking remember before Send makes later starts send without asking.
        dialog.findViewById(R.id.excatch_remember_box).performClick();
        dialog.findViewById(R.id.excatch_send_button).performClick();
        assertTrue(dialog.isFinishing());
        assertSent(trace);

        // Remembered: two crashes, then the next start sends both without a dialog.
        String both = crash("one") + "\n" + crash("two");
        // The sent text is the two traces joined by a newline, in crash order.
        CrashReports.install(app);
        assertSent(both);
    }

    private void assertSent(String text) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(logsStored());
        assertNull(shadowOf(app).getNextStartedActivity()); // no dialog
    }

    @Test
    public void cancelRemembersOnlyWhenTicked() throws Exception {
        crash("boom");
        start().findViewById(R.id.excatch_cancel_button).performClick();
        // A plain cancel deletes the log, starts nothing and remembers nothing.
        assertFalse(logsStored());
        assertNull(shadowOf(app).getNextStartedActivity());

        crash("again");
        ExCatchActivity dialog = start(); // nothing was remembered
        dialog.findViewById(R.id.excatch_remember_box).performClick();
        dialog.findViewById(R.id.excatch_cancel_button).performClick();
        // Cancel with remember ticked makes later starts discard crash logs without a dialog.
        assertTrue(dialog.isFinishing());

        crash("third");
        assertNull(start()); // discarded without a dialog
        assertFalse(logsStored());
    }

    @Test
    public void unreadableLogs() throws Exception {
        // A directory where a log file should be can't be read.
        assertTrue(new File(app.getFilesDir(), "crash_logs/1.log").mkdirs());
        // The log screen, unable to read the directory, shows the read error text.
        assertEquals("Couldn't read crash report.", logScreen());
        // Send with an unreadable log opens no chooser but still clears the log store.
        start().findViewById(R.id.excatch_send_button).performClick();
        assertNull(shadowOf(app).getNextStartedActivity()); // nothing to send, no chooser
        assertFalse(logsStored());
    }
}
