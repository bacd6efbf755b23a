// Stand-in for the Google Play Games services sign-in helper's utilities: an activity result code
// as text.
package com.google.example.games.basegameutils;

public final class GameHelperUtils {
    private GameHelperUtils() {}

    public static String activityResponseCodeToString(int code) {
        switch (code) {
            case -1:
                return "RESULT_OK";
            case 0:
                return "RESULT_CANCELED";
            case 10001:
                return "RESULT_RECONNECT_REQUIRED";
            default:
                // Other result codes print as numbers here, while the BaseGameUtils helper names
                // more, such as RESULT_SIGN_IN_FAILED.
                return String.valueOf(code);
        }
    }
}
