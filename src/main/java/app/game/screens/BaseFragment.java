/*
 * Base class for the game's screens: it swaps the screen shown in R.id.main for another one, and
 * hands subclasses the progress manager and sound player that the hosting activity owns.
 */
package app.game.screens;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.session.GameProgressManager;
import app.game.session.SoundPlayer;

import com.zalnonex.wordduel.R;
import com.zalnonex.wordduel.WordDuelActivity;

public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    public void replaceFragment(BaseFragment fragment) {
        FragmentManager manager = getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A replace, so the current fragment in R.id.main is removed.
        transaction.replace(R.id.main, fragment);
        String tag = fragment.getClass().getSimpleName();
        // The back stack entry is named by the new fragment's simple class name, so popping by
        // PuzzleFragment's name returns to the screen that was shown before the puzzle.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public GameProgressManager getProgressTracker() {
        // requireActivity throws IllegalStateException when the fragment is detached, and the cast
        // fails unless the host is a WordDuelActivity; getSoundManager has the same two
        // preconditions.
        return ((WordDuelActivity) requireActivity()).progressManager;
    }

    public SoundPlayer getSoundManager() {
        return ((WordDuelActivity) requireActivity()).soundPlayer;
    }
}
