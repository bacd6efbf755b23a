/*
 * Cycles the sound mode on each tap of the sound button, saves the choice and updates the icon.
 */
package app.game.screens;

import android.preference.PreferenceManager;
import android.view.View;

import app.game.session.SoundPlayer;

public final class SoundToggleListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SoundToggleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer s = fragment.getSoundManager();

        // cycle to the next sound mode and persist it
        SoundPlayer.SoundMode[] modes = SoundPlayer.SoundMode.values();
        int next = s.soundMode.ordinal() + 1;
        // The modulo wraps past the last mode back to the first. With three modes, ordinal 2
        // becomes 0.
        s.soundMode = modes[next % SoundPlayer.SoundMode.values().length];
        // The mode is stored by ordinal under "SoundMode", so reordering SoundMode changes what
        // saved values mean.
        PreferenceManager.getDefaultSharedPreferences(s.context).edit().putInt("SoundMode", s.soundMode.ordinal()).apply();

        fragment.updateSoundIcon();
    }
}
