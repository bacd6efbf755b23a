// Stand-in for the Google Play Games services sign-in helper's utilities: an activity result code
// as text.
package j.d.c;

public final class b {
    private b() {}

    public static String a(int code) {
        switch (code) {
            case -1:
                return "RESULT_OK";
            case 0:
                return "RESULT_CANCELED";
            case 10001:
                return "RESULT_RECONNECT_REQUIRED";
            default:
                return String.valueOf(code);
        }
    }
}
