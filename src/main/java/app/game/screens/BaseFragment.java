package app.game.screens;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.game.session.GameProgressManager;
import app.game.session.SoundPlayer;

import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.WordDuelActivity;

public class BaseFragment extends Fragment {

    @Override
    public void O() {
        G = true;
    }

    /**
     * Every replacement goes on the back stack under the fragment's simple class name;
     * GameStateRenderer pops by that name.
     */
    public void replaceFragment(BaseFragment fragment) {
        FragmentManager manager = s();
        BackStackRecord transaction = new BackStackRecord(manager);
        // Command 2 is a replace, so the current fragment in R.id.main is removed.
        transaction.doAddOp(R.id.main, fragment, null, 2);
        String tag = fragment.getClass().getSimpleName();
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = tag;
        transaction.d();
    }

    /**
     * Both getters need a WordDuelActivity host; any other host throws ClassCastException.
     */
    public GameProgressManager getProgressTracker() {
        return ((WordDuelActivity) V()).duelPresenter;
    }

    public SoundPlayer getSoundManager() {
        return ((WordDuelActivity) V()).sharedHelper;
    }
}
