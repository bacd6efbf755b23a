// Stand-in for the Google Play Games services sign-in helper: there is no account screen, asking
// for sign-in connects the client at once and tells the listener it succeeded.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GameHelper {
    /** The request code of the sign-in screen. */
    public static int RC_RESOLVE = 9001;

    public interface GameHelperListener {
        /** Signed in. */
        void onSignInSucceeded();

        /** Sign-in failed or was cancelled. */
        void onSignInFailed();
    }

    /** Why sign-in failed. */
    public static class SignInFailureReason {
        public final int serviceErrorCode;
        public final int activityResultCode;

        public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
            this.serviceErrorCode = serviceErrorCode;
            this.activityResultCode = activityResultCode;
        }
    }

    /** setup() was called. */
    public boolean setupDone;
    /** Connecting. */
    public boolean connecting;
    /** Waiting for the result of the sign-in screen. */
    public boolean expectingResolution;
    /** The user cancelled sign-in. */
    public boolean signInCancelled;
    /** The user asked for sign-in. */
    public boolean userInitiatedSignIn;
    /** Why the last sign-in failed, or null. */
    public SignInFailureReason signInFailureReason;
    public Context appContext;
    /** The result of the last connect, or null before any. */
    public Status connectionResult;
    public Activity activity;
    public GoogleApiClient apiClient;
    private GameHelperListener listener;

    public GameHelper(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        this.apiClient = new GoogleApiClient();
        this.setupDone = true;
    }

    /** Connects the client, which always succeeds here. */
    public void connect() {
        // Succeeds synchronously and calls the listener before returning, while the BaseGameUtils
        // helper connects in the background and reports through callbacks.
        apiClient.connect();
        connectionResult = new Status(0, null);
        connecting = false;
        notifyListener(true);
    }

    /** Begins a sign-in the user asked for, reconnecting a connected client. */
    public void beginUserInitiatedSignIn() {
        userInitiatedSignIn = true;
        signInCancelled = false;
        // An already connected client is reconnected and the listener is told again, while the
        // BaseGameUtils helper just reports success.
        apiClient.disconnect();
        connect();
    }

    /** How often the user cancelled sign-in. */
    public int getSignInCancellations() {
        // Nothing in this stub raises this count, while the BaseGameUtils helper adds one each
        // time the user cancels sign-in.
        return appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /** Gives up signing in and reports the failure. */
    public void giveUp(SignInFailureReason reason) {
        userInitiatedSignIn = false;
        connecting = false;
        apiClient.disconnect();
        signInFailureReason = reason;
        notifyListener(false);
    }

    /** Tells the listener whether sign-in succeeded. */
    public void notifyListener(boolean success) {
        if (success) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }
}
