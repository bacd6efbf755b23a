/*
 * BaseActivity implements post with runOnUiThread, so callers may post from any thread.
 */
package core;

/**
 * An activity that runs work handed to it on its own UI thread.
 */
public interface ActivityHost {
    void post(Runnable runnable);
}
