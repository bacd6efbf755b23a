/*
 * Displays the stored crash logs as text. A LoadTask builds the string in doInBackground from
 * CrashLogs.readAll(), and onPostExecute then hides the loading view and shows the text view. The
 * OK button only finishes the activity.
 */
package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.wordduel.R;

import core.CrashLogs;
import core.LoadTask;

import java.io.IOException;

/**
 * An activity that reads the crash log and shows it to the user.
 */
public class ExCatchLogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ex_catch_log);
        findViewById(R.id.excatch_log_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final View loadingView = findViewById(R.id.loading_view);
        final TextView log = (TextView) findViewById(R.id.excatch_log_text);

        new LoadTask<Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                String logString;
                try {
                    StringBuilder sb = new StringBuilder();
                    // Logs are joined with a newline between them and none before the first, so an
                    // empty log list yields an empty text.
                    for (CrashLogs.CrashLog crashLog : CrashLogs.readAll()) {
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        // Stored bytes are inverted
                        for (byte b : crashLog.data) {
                            // Masking with 0xff turns the signed byte into 0..255 before all eight
                            // bits are flipped, and each byte becomes one char. For example,
                            // stored -98 (0x9E) becomes 158, and 158 ^ 255 = 97, which is 'a'.
                            sb.append((char) ((b & 0xff) ^ 0xff));
                        }
                    }
                    logString = sb.toString();
                } catch (IOException e) {
                    // A read failure discards anything already gathered and shows this fixed
                    // message instead.
                    logString = "Couldn't read crash report.";
                }
                return logString;
            }

            @Override
            public void onPostExecute(String logString) {
                loadingView.setVisibility(View.GONE);
                log.setText(logString);
                log.setVisibility(View.VISIBLE);
            }
        }.execute();
    }
}
