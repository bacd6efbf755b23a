/*
 * Crash dialog that shows a message in which an underscore-marked part links to
 * ExCatchLogActivity, plus two buttons that pass the user's choice to CrashReports. Cancel calls
 * cancel() and send calls send(). When the remember box is checked, each button first stores the
 * choice as false or true, then finishes the activity. Neither the back key nor a touch outside
 * closes the activity.
 */
package cmn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnonex.wordduel.R;

import core.CrashReports;

/**
 * Dialog that is shown when a crash was detected.
 * <p/>
 * The activity will always be finished when a decision has been made (user
 * presses send or cancel).
 */
public class ExCatchActivity extends Activity {
    @Override
    public void onBackPressed() {
        // The user shouldn't be able to go back
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A touch outside the window does not finish the activity, so one of the two buttons has
        // to be pressed.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_ex_catch);

        TextView textView = (TextView) findViewById(R.id.excatch_dialog_message);
        // Set clickable text
        String msg = getString(R.string.excatch_dialog_message);
        ClickableSpan logLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(ExCatchActivity.this,
                        ExCatchLogActivity.class);
                startActivity(intent);
            }
        };
        // The first and last underscores mark the link text. Removing both shifts the closing
        // underscore left by one, so lastIndexOf minus one is the exclusive end in the cleaned
        // string. In "See _log_ now" the underscores are at 4 and 8, giving the span 4..7 over
        // "log". The resource must contain the underscores, otherwise start is -1.
        int start = msg.indexOf('_');
        int end = msg.lastIndexOf('_') - 1;
        msg = msg.replace("_", "");
        SpannableStringBuilder linkedMessage = new SpannableStringBuilder(msg);
        linkedMessage.setSpan(logLink, start, end, 0);
        textView.setText(linkedMessage);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        final CheckBox rememberChoice = (CheckBox) findViewById(R.id.excatch_remember_box);

        findViewById(R.id.excatch_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox only decides whether a preference is stored; cancel() and finish()
                // run either way.
                if (rememberChoice.isChecked()) {
                    CrashReports.setRememberChoice(false);
                }
                CrashReports.cancel();
                finish();
            }
        });

        findViewById(R.id.excatch_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rememberChoice.isChecked()) {
                    CrashReports.setRememberChoice(true);
                }
                CrashReports.send();
                finish();
            }
        });
    }
}
