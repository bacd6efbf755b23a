/*
 * Starts a new game when billing reports it is ready, after first replacing the puzzle screen's
 * billing session with a fresh in-app one.
 */
package app.game.screens;

import app.billing.BillingHelper;

public final class InAppCallback implements BillingHelper.BillingCallback {
    public final PuzzleFragment fragment;

    public InAppCallback(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBillingReady(boolean productsLoaded) {
        // The fresh session is stored before the game starts, so the next tap of the next button
        // uses it.
        fragment.billing = BillingHelper.prepare(fragment.requireActivity(), BillingHelper.SessionType.IN_APP);
        fragment.viewModel.startNewGame();
    }
}
