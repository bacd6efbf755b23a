/*
 * Presses Back on the home screen of a freshly set-up activity and checks whether the activity
 * finishes and which ad, if any, is shown.
 */
package com.zalnonex.wordduel;

import static org.junit.Assert.*;

import app.studio.config.AdConfig;
import app.studio.interstitial.BillingHelper;
import monetization.ads.Paywall;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * The ad, purchase and last-shown statics are reset both before and after each test, so no
     * case leaks into another.
     */
    @Before @After
    public void reset() {
        AdConfig.enabled = true;
        Paywall.setPurchased(false);
        BillingHelper.lastShown = null;
    }

    private WordDuelActivity back() {
        WordDuelActivity a = Robolectric.buildActivity(WordDuelActivity.class).setup().get();
        a.onBackPressed();
        return a;
    }

    @Test
    public void backOnHomeScreen() {
        assertTrue(back().isFinishing());
        assertEquals(BillingHelper.AdType.EXIT, BillingHelper.lastShown.adType);

        BillingHelper.lastShown = null;
        // With ads turned off, Back still finishes but shows no ad.
        AdConfig.enabled = false;
        assertTrue(back().isFinishing());
        assertNull(BillingHelper.lastShown);

        AdConfig.enabled = true;
        // After a purchase, Back neither finishes nor shows an ad.
        Paywall.setPurchased(true);
        assertFalse(back().isFinishing());
        assertNull(BillingHelper.lastShown);
    }
}
