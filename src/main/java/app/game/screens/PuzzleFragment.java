/*
 * Puzzle screen: it caches its views, binds six model LiveData values to small observer classes,
 * and opens an in-app billing session. All observers use the view lifecycle, so they stop in
 * onDestroyView, when views is cleared. GameStateRenderer redraws the board from state, while the
 * other observers each update a single label, score or the timer bar.
 */
package app.game.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingHelper;
import app.game.session.GameModel;

import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.ui.BackgroundLayout;
import com.zalnonex.wordduel.ui.KeyboardView;

public class PuzzleFragment extends BaseFragment {
    public BillingHelper.BillingSession billing;
    public GameModel viewModel;
    public PuzzleViews views;

    // current theme
    public Themes.ThemeSpec theme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puzzle, container, false);
        // This is the same activity-scoped model that HomeFragment uses, so a game started on the
        // home screen continues here.
        viewModel = new ViewModelProvider(requireActivity()).get(GameModel.class);

        views = new PuzzleViews();
        views.backgroundLayout = view.findViewById(R.id.background);
        views.statusText = view.findViewById(R.id.status);
        views.timeBar =  view.findViewById(R.id.time);
        // A max of 20 means TimeObserver's value, divided by 1000, fills the bar at 20.
        views.timeBar.setMax(20);
        views.wordText = view.findViewById(R.id.word);
        views.scoreLayout = view.findViewById(R.id.score_layout);
        views.scoreName1 = view.findViewById(R.id.score_name1);
        views.scoreName2 = view.findViewById(R.id.score_name2);
        views.score1 = view.findViewById(R.id.score1);
        views.score2 = view.findViewById(R.id.score2);
        views.keyboard = view.findViewById(R.id.keyboard);
        // Letter taps go straight to the model as guesses. GameStateRenderer enables and disables
        // the keys.
        views.keyboard.setOnLetterClickListener(new KeyboardLetterListener(this));
        views.nextButton = view.findViewById(R.id.next);
        views.nextButton.setOnClickListener(new NextPuzzleListener(this));
        views.loadingView = view.findViewById(R.id.loading);

        // Clearing the theme forces GameStateRenderer to reapply backgrounds and padding on the
        // new view hierarchy.
        theme = null;

        // The observers are registered after all views are assigned, because LiveData may deliver
        // its current value as soon as the lifecycle is active.
        viewModel.playerName.observe(getViewLifecycleOwner(), new PlayerNameObserver(this));

        viewModel.playerScore.observe(getViewLifecycleOwner(), new Score1Observer(this));

        viewModel.opponentName.observe(getViewLifecycleOwner(), new OpponentNameObserver(this));

        viewModel.opponentScore.observe(getViewLifecycleOwner(), new Score2Observer(this));

        // The state renderer reads scores, the keyboard and the next button, so every view above
        // must be in place.
        viewModel.state.observe(getViewLifecycleOwner(), new GameStateRenderer(this));

        viewModel.remainingTime.observe(getViewLifecycleOwner(), new TimeObserver(this));

        // NextPuzzleListener passes this session to BillingHelper.show, and InAppCallback replaces
        // it after billing reports ready.
        billing = BillingHelper.prepare(requireActivity(), BillingHelper.SessionType.IN_APP);

        return view;
    }

    @Override
    public void onDestroyView() {
        // GameStateRenderer tests views for null and skips all view work after this.
        views = null;
        super.onDestroyView();
    }

    /**
     * Holds the puzzle views that the observers and listeners update, so they are looked up only
     * once in onCreateView.
     */
    public static class PuzzleViews {
        public BackgroundLayout backgroundLayout;
        public TextView statusText;
        public ProgressBar timeBar;
        public TextView wordText;
        public LinearLayout scoreLayout;
        public TextView scoreName1;
        public TextView scoreName2;
        public TextView score1;
        public TextView score2;
        public KeyboardView keyboard;
        public View nextButton;
        public View loadingView;
    }
}
