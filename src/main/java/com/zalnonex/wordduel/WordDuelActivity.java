/*
 * Main game activity. When it runs in the app's main process, it does one-time ad and analytics
 * setup and hooks the top activity up for ads. It then builds the game helpers, loads the word
 * list for the device language into the shared GameModel, shows HomeFragment, and creates the exit
 * interstitial session and the progress manager. Sign-in callbacks copy the Play Games display
 * name into an empty player name, and onActivityResult drives the GameHelper state after a sign-in
 * resolution. A back press on an empty stack goes through ads or the paywall, and onDestroy tears
 * down the helper's connection.
 */
package com.zalnonex.wordduel;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;

import com.appbrain.AppBrainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelperUtils;

import androidx.lifecycle.ViewModelProvider;

import monetization.ads.AdFormat;
import monetization.ads.AdInitializer;
import monetization.ads.AdActivityHelper;
import monetization.ads.AdMode;
import monetization.ads.AdLoader;
import monetization.ads.AdPlacement;
import monetization.ads.Ads;
import monetization.ads.AdManager;
import monetization.ads.ExitListener;
import monetization.ads.Paywall;

import core.ActivityHost;
import core.Activities;
import core.BaseActivity;
import core.Callback;
import core.Registry;

import analytics.EventLogger;

import app.studio.config.AdConfig;
import app.studio.interstitial.BillingHelper;
import app.studio.games.player.AchievementSource;
import app.studio.games.player.PlayerInfo;
import app.game.session.GameModel;
import app.game.session.LanguageTable;
import app.game.session.GameProgressManager;
import app.game.session.SoundPlayer;
import app.game.screens.HomeFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class WordDuelActivity extends BaseActivity implements GameHelper.GameHelperListener {

    /**
     * These fields are set in onCreate and read by the callbacks below; gameController's helper is
     * used by sign-in, result handling and onDestroy.
     */
    public GameProgressManager progressManager;
    public AchievementSource gameController;
    public SoundPlayer soundPlayer;
    public GameModel viewModel;

    /**
     * Created in onCreate with AdType.EXIT and passed to BillingHelper.show when back is pressed
     * on an empty back stack.
     */
    public BillingHelper.BillingSession exitInterstitial;

    /**
     * Stores the Play Games player's name when no name has been set yet.
     */
    @Override
    public void onSignInSucceeded() {
        if (viewModel.playerName.getValue().equals("")) {
            AchievementSource gc = gameController;
            final PlayerInfo playerInfo;
            // Signed in means the helper's client exists and is connected; otherwise
            // PlayerInfo.NONE is used.
            final boolean isSignedIn = gc.helper.apiClient != null && gc.helper.apiClient.isConnected();
            if (!isSignedIn) {
                playerInfo = PlayerInfo.NONE;
            } else {
                Players players = Games.Players;
                if (gc.helper.apiClient == null) {
                    throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
                }
                Player player = players.getCurrentPlayer(gc.helper.apiClient);
                if (player != null) {
                    playerInfo = new PlayerInfo("gp:", isSignedIn, player.getDisplayName(), player.getPlayerId());
                } else {
                    playerInfo = new PlayerInfo("gp:", isSignedIn, null, null);
                }
            }
            String name = playerInfo.name;
            // A null name leaves playerName empty, so a later successful sign-in can still fill
            // it.
            if (name != null) {
                Timber.d("new name %s", name);
                viewModel.playerName.setValue(name);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        GameHelper helper = gameController.helper;
        int signInRequest = GameHelper.RC_RESOLVE;
        if (requestCode != signInRequest) {
            String.valueOf(requestCode);
        }
        GameHelperUtils.activityResponseCodeToString(responseCode);
        // Only the sign-in resolution request code is handled; other codes get nothing beyond the
        // super call.
        if (requestCode == signInRequest) {
            // expectingResolution is cleared for every sign-in result, whatever the response.
            helper.expectingResolution = false;
            // When not connecting, only response 10001 with a client present restarts a
            // user-initiated sign-in. When connecting, OK or 10001 reconnects and a cancel resets
            // the helper and counts the cancellation. Any other response gives up with the
            // connection result's status code, which needs connectionResult to be set.
            if (!helper.connecting) {
                if (responseCode == 10001 && helper.apiClient != null) {
                    helper.beginUserInitiatedSignIn();
                }
            } else if (responseCode == Activity.RESULT_OK || responseCode == 10001) {
                helper.connect();
            } else if (responseCode == Activity.RESULT_CANCELED) {
                helper.signInCancelled = true;
                helper.userInitiatedSignIn = false;
                helper.signInFailureReason = null;
                helper.connecting = false;
                helper.apiClient.disconnect();
                helper.getSignInCancellations();
                // The stored count is getSignInCancellations() plus one, so 2 becomes 3. commit() writes
                // it before notifyListener(false) runs.
                int cancellations = helper.getSignInCancellations();
                helper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit().putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1).commit();
                helper.notifyListener(false);
            } else {
                GameHelperUtils.activityResponseCodeToString(responseCode);
                helper.giveUp(new GameHelper.SignInFailureReason(helper.connectionResult.getStatusCode(), responseCode));
            }
        }
    }

    @Override
    public void onSignInFailed() {}

    @Override
    public void onBackPressed() {
        // Only an empty back stack leaves the app; otherwise super.onBackPressed() pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            BillingHelper.BillingSession interstitial = exitInterstitial;
            // With ads enabled, every path returns inside this block. An unpurchased state shows
            // the exit interstitial with an ExitListener, and a purchased one shows the exit-offer
            // or default paywall. The finish() below runs only when ads are disabled.
            if (AdConfig.isEnabled()) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (!Paywall.isPurchased(defaultSharedPreferences)) {
                    // A null session is passed on to show() without this warning.
                    if (interstitial != null && interstitial.adType != BillingHelper.AdType.EXIT) {
                        core.util.debug.Checks.warn("Always use an EXIT interstitial when leaving the app");
                    }
                    BillingHelper.show(this, interstitial, false, false, new ExitListener(this), null);
                    return;
                }
                boolean isPurchased = Paywall.isPurchased(defaultSharedPreferences);
                if (isPurchased) {
                    if (Paywall.exitOffer) {
                        Paywall.show(this, new Paywall.ExitOffer(), true);
                    } else {
                        Paywall.show(this, new Paywall.Default(), true);
                    }
                }
                if (isPurchased) {
                    return;
                }
            }
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // This becomes true only when this pid's entry has a process name equal to the package
        // name, that is, the code runs in the app's main process. A null service or process list
        // leaves it false and skips all ad setup.
        boolean processInForeground = false;
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.pid == pid && getPackageName().equals(next.processName)) {
                        processInForeground = true;
                        break;
                    }
                }
            }
        }
        if (processInForeground) {
            // firstRun is cleared before any setup, so later onCreate calls in this process skip
            // the block while nothing sets the flag back.
            if (AdInitializer.firstRun) {
                AdInitializer.firstRun = false;
                MobileAds.initialize(this, null, null);
                Callback<String> pageTracker = EventLogger::trackPageView;
                Ads.INSTANCE.initialize(this);
                AdManager.loader = new AdLoader(pageTracker);
                Registry registry = Registry.INSTANCE;
                AdMode adMode = AdMode.DEFAULT;
                // prepare() runs before each Validator check, and a failed check calls
                // Activities.ensureRegistered for that mode. The same pattern repeats for the
                // interstitial format below, with the banner placement added and EventLogger
                // initialised in between.
                registry.prepare();
                if (!Registry.Validator.check(registry.state, adMode)) {
                    Activities.ensureRegistered(adMode);
                }
                registry.add(AdPlacement.BANNER);
                EventLogger.init();
                AdFormat adFormat = AdFormat.INTERSTITIAL;
                registry.prepare();
                if (!Registry.Validator.check(registry.state, adFormat)) {
                    Activities.ensureRegistered(adFormat);
                }
            }
            // The top activity is hooked up on every creation in the main process, not only on
            // first run. An AppBrainActivity is skipped, an ActivityHost gets the callback posted,
            // and any other activity is registered directly.
            Activity topActivity = Activities.topActivity(this);
            if (topActivity != null && !(topActivity instanceof AppBrainActivity)) {
                if (topActivity instanceof ActivityHost) {
                    ((ActivityHost) topActivity).post(new AdInitializer.ActivityCallback(topActivity));
                } else {
                    AdActivityHelper.register(topActivity);
                }
            }
        }
        if (!Flags.disableTracking) {
            // The page name is the simple class name, giving "/WordDuelActivity" here.
            EventLogger.trackPageView("/" + getClass().getSimpleName());
        }
        // AchievementSource receives runOnUiThread as its way to run work on the main thread.
        Callback<Runnable> uiThreadRunner = this::runOnUiThread;
        this.gameController = new AchievementSource(this, this, uiThreadRunner);
        this.soundPlayer = new SoundPlayer(this);
        // ViewModelProvider returns the same GameModel across configuration changes of this
        // activity, while the words are reloaded on each onCreate.
        GameModel viewModel = new ViewModelProvider(this).get(GameModel.class);
        this.viewModel = viewModel;
        ArrayList<String> words;
        try {
            Resources resources = getResources();
            int[] languageInfo = LanguageTable.WORD_RESOURCES;
            String languageCode = getResources().getConfiguration().locale.getLanguage().toLowerCase();
            String[] languageCodes = LanguageTable.LANGUAGE_CODES;
            // The lowercase device language is looked up in LANGUAGE_CODES, and the matching index
            // selects the raw resource in WORD_RESOURCES, so both arrays must line up. With codes
            // such as {"en", "de"}, device language "de" gives index 1, and an unmatched "fr"
            // falls back to 0.
            int languageIndex = 0;
            while (true) {
                if (languageIndex >= languageCodes.length) {
                    languageIndex = 0;
                    break;
                } else if (languageCodes[languageIndex].equals(languageCode)) {
                    break;
                } else {
                    languageIndex++;
                }
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resources.openRawResource(languageInfo[languageIndex])));
            words = new ArrayList<>();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    bufferedReader.close();
                    break;
                }
                // Only lines of five or more characters become words. They are upper-cased with
                // Locale.US so the result does not depend on the device locale: "apple" becomes
                // "APPLE" and "cat" is dropped.
                if (line.length() >= 5) {
                    words.add(line.toUpperCase(Locale.US));
                }
            }
        } catch (IOException e) {
            Timber.e(e);
            // A read failure is logged and rethrown unchecked, so onCreate fails rather than
            // leaving the model without words.
            throw new RuntimeException(e);
        }
        // The word list is in the model before the layout and home fragment are set up below.
        viewModel.words = words;
        setContentView(R.layout.activity_word_duel);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, new HomeFragment()).commit();
        this.exitInterstitial = BillingHelper.createSession(this, BillingHelper.AdType.EXIT);
        GameProgressManager progressManager = new GameProgressManager(this, this.gameController);
        this.progressManager = progressManager;
        // observeForever delivers every state change to stateObserver regardless of this
        // activity's lifecycle state.
        progressManager.state.observeForever(progressManager.stateObserver);
    }

    @Override
    public void onDestroy() {
        GameHelper gameHelper = gameController.helper;
        // onDestroy throws unless setupDone is set, and then super.onDestroy() is never reached.
        if (gameHelper.setupDone) {
            // Only a connected client is disconnected. The connecting and resolution flags and the
            // activity reference are cleared before super.onDestroy().
            if (gameHelper.apiClient.isConnected()) {
                gameHelper.apiClient.disconnect();
            }
            gameHelper.connecting = false;
            gameHelper.expectingResolution = false;
            gameHelper.activity = null;
            super.onDestroy();
            return;
        }
        throw new IllegalStateException("GameHelper error: Operation attempted without setup: " + "onStop" + ". The setup() method must be called before attempting any other operation.");
    }

    @Override
    public void onPause() {
        // Before super.onPause(), the volume-key stream that onResume sets to 3 is reset with
        // Integer.MIN_VALUE.
        setVolumeControlStream(Integer.MIN_VALUE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setVolumeControlStream(3);
    }
}
