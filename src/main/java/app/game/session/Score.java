/*
 * getValue clamps negatives to 0, e.g. -5 reads as 0; liveValue starts at 0.
 */
package app.game.session;

import androidx.lifecycle.MutableLiveData;

public class Score {

  public final MutableLiveData<Long> liveValue = new MutableLiveData<>(0l);

  public long value;

  public long getValue() {
    return Math.max(0, value);
  }
}
