/*
 * Saves Stats to the local file and reports the outcome to the callback. Writing and notifying
 * share the lock on this, so two saves can't interleave, and an IOException goes to notifyFailure
 * rather than to the caller.
 */
package app.game.session;

import android.content.Context;

import app.cache.sync.BaseStore;
import app.cache.sync.ConflictResolver;
import app.cache.sync.WritableFileStore;
import app.game.data.Stats;

import j.d.e.w;
import j.d.e.y;

import java.io.IOException;

public class SaveGameStore extends WritableFileStore {

  public SaveGameStore(GameProgressManager gameProgressManager, Context context,
      y stateParser, String filename, ConflictResolver resolver) {
    super(context, stateParser, filename, resolver);
  }

  @Override
  public void save(w state, BaseStore.Callback callback) {
    Stats progress = (Stats) state;
    synchronized (this) {
      try {
        writeLocal(progress);
        notifySuccess(callback, progress);
      } catch (IOException e) {
        notifyFailure(callback, e);
      }
    }
  }
}
