/*
 * Plays game sounds from a one-stream SoundPool according to a sound mode read from the default
 * shared preferences. Ticks sound only in ON mode.
 */
package app.game.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.zalnonex.wordduel.R;

public class SoundPlayer {

  public static enum SoundMode {
    ON,
    VIBRATE,
    OFF  
  }
  
  public final SoundPool soundPool;
  public final Context context;
  
  public final int tickSoundId;
  public final int successSoundId;
  
  public SoundMode soundMode;

  public SoundPlayer(final Context context) {
    this.context = context;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // The preference holds the enum ordinal: 0 ON, 1 VIBRATE, 2 OFF; a missing key gives ON, and
    // any other value throws ArrayIndexOutOfBoundsException.
    soundMode = SoundMode.values()[preferences.getInt("SoundMode", 0)];

    // Allows one simultaneous stream, on the music stream.
    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    tickSoundId = soundPool.load(context, R.raw.tick, 1);
    successSoundId = soundPool.load(context, R.raw.success, 1);
  }
  
  public void playTick() {
    if (soundMode == SoundMode.ON) {
      soundPool.play(tickSoundId, 1, 1, 0, 0, 1);
    } 
  }

  /**
   * The loss notice: ON plays the tick, VIBRATE vibrates as the turn notice does, OFF stays
   * silent.
   */
  public void playLoss() {
    if (soundMode == SoundMode.ON) {
      soundPool.play(tickSoundId, 1, 1, 0, 0, 1);
    } else if (soundMode == SoundMode.VIBRATE) {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null && vibrator.hasVibrator()) {
        // Vibrates for 250 ms, and only when the device reports a vibrator.
        vibrator.vibrate(250L);
      }
    }
  }
}
