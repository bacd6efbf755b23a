/*
 * Shows message as a long Toast with the store's context; StateStore posts it to
 * MainThread.handler.
 */
package app.cache.sync;

import android.widget.Toast;

public class ToastTask implements Runnable {
  public final StateStore store;
  public final String message;

  public ToastTask(StateStore store, String message) {
    this.store = store;
    this.message = message;
  }

  @Override public void run() {
    Toast.makeText(store.context, message, Toast.LENGTH_LONG).show();
  }
}
