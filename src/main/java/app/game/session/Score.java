package app.game.session;

import f.k.s;

public class Score {

  public final s<Long> liveValue = new s<>(0l);

  public long value;

  public long getValue() {
    // A negative stored value reads as 0.
    return Math.max(0, value);
  }
}
