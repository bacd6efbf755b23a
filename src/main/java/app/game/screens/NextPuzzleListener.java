/*
 * Handles the next-puzzle button by passing the current billing session to BillingHelper.show.
 */
package app.game.screens;

import android.view.View;

import app.billing.BillingHelper;

public final class NextPuzzleListener implements View.OnClickListener {
    public final PuzzleFragment fragment;

    public NextPuzzleListener(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No game starts here. The next game begins only when InAppCallback's onBillingReady runs.
        BillingHelper.show(fragment.requireActivity(), fragment.billing, true, false,
                new InAppCallback(fragment), null);
    }
}
