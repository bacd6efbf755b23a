/*
 * Home screen: it inflates the layout, wires each button to its listener class, and shares the
 * activity-scoped GameModel with the puzzle screen. GameStateObserver is attached to the view's
 * lifecycle, so it stops when the view is destroyed. The views holder exists only between
 * onCreateView and onDestroyView.
 */
package app.game.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.game.session.GameModel;

import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.ui.BackgroundLayout;

import timber.log.Timber;

public class HomeFragment extends BaseFragment {
    public HomeViews views;
    public GameModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        BackgroundLayout backgroundLayout = (BackgroundLayout) view.findViewById(R.id.background);
        backgroundLayout.setBackgroundImage(R.drawable.bg_home, true);

        TextView titleView = (TextView)view.findViewById(R.id.title);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setBackgroundResource(R.drawable.panel_top_home);

        // The model is scoped to the activity, so PuzzleFragment gets this same instance and the
        // game state survives swapping between the two screens.
        viewModel = new ViewModelProvider(requireActivity()).get(GameModel.class);

        views = new HomeViews();

        views.soundButton = (ImageView) view.findViewById(R.id.sound);
        views.soundButton.setOnClickListener(new SoundToggleListener(this));

        views.loadingView = view.findViewById(R.id.loading);
        views.newGameButtons = view.findViewById(R.id.new_game_buttons);
        views.activeGameButtons = view.findViewById(R.id.active_game_buttons);
        views.onlineStatsButtons = view.findViewById(R.id.online_stats_buttons);

        view.findViewById(R.id.quick_game).setOnClickListener(
                new QuickGameListener(this));
        view.findViewById(R.id.achievements).setOnClickListener(
                new AchievementsClickListener(this));
        view.findViewById(R.id.leaderboards).setOnClickListener(
                new LeaderboardClickListener(this));
        view.findViewById(R.id.continue_game).setOnClickListener(
                new StartPuzzleListener(this));
        view.findViewById(R.id.stop_game).setOnClickListener(
                new StopGameListener(this));


        Timber.d("state observe");
        // Observing with the view lifecycle owner removes the observer in onDestroyView. Observing
        // the fragment itself would keep it bound across view recreation.
        viewModel.state.observe(getViewLifecycleOwner(), new GameStateObserver(this));

        // This must run after views.soundButton is assigned, because updateSoundIcon writes to it.
        updateSoundIcon();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Listeners check for a null views and skip view work once the view is gone.
        views = null;
        super.onDestroyView();
    }

    /**
     * Updates the icon for the sound button depending on the current sound mode
     */
    public final void updateSoundIcon() {
        // The switch runs on ordinals: 0 shows sound_on, 1 shows vibrate and 2 shows sound_off.
        // Any other ordinal leaves the icon unchanged.
        switch (getSoundManager().soundMode.ordinal()) {
            case 0:
                views.soundButton.setImageResource(R.drawable.sound_on);
                break;
            case 1:
                views.soundButton.setImageResource(R.drawable.sound_vibrate);
                break;
            case 2:
                views.soundButton.setImageResource(R.drawable.sound_off);
                break;
        }
    }

    /**
     * Holds the home views that the observers and listeners need after inflation, so they are
     * looked up only once.
     */
    public static class HomeViews {
        public View loadingView;
        public View newGameButtons;
        public View activeGameButtons;
        public View onlineStatsButtons;
        public ImageView soundButton;
    }
}
