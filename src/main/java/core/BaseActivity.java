/*
 * post goes through runOnUiThread: it runs at once when already on this activity's UI thread and
 * is queued to that thread otherwise.
 */
package core;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities; code without an activity of its own posts to it through
 * ActivityHost.
 */
public class BaseActivity extends FragmentActivity implements ActivityHost {
    @Override
    public void post(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
