// Stand-in for the Google Play Games services sign-in helper: there is no account screen, asking
// for sign-in connects the client at once and tells the listener it succeeded.
package j.d.c;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Status;

import j.d.b.c.d.i.e_2;

public class a {
    /** The request code of the sign-in screen. */
    public static int y = 9001;

    public interface a_2 {
        /** Signed in. */
        void d();

        /** Sign-in failed or was cancelled. */
        void r();
    }

    /** Why sign-in failed. */
    public static class b {
        public final int serviceErrorCode;
        public final int activityResultCode;

        public b(int serviceErrorCode, int activityResultCode) {
            this.serviceErrorCode = serviceErrorCode;
            this.activityResultCode = activityResultCode;
        }
    }

    /** setup() was called. */
    public boolean f;
    /** Connecting. */
    public boolean g;
    /** Waiting for the result of the sign-in screen. */
    public boolean h;
    /** The user cancelled sign-in. */
    public boolean i_3;
    /** The user asked for sign-in. */
    public boolean p;
    /** Why the last sign-in failed, or null. */
    public b r;
    public Context k;
    /** The result of the last connect, or null before any. */
    public Status q;
    public Activity j_3;
    public e_2 n;
    private a_2 listener;

    public a(Activity activity) {
        this.j_3 = activity;
        this.k = activity.getApplicationContext();
    }

    public void setup(a_2 listener) {
        this.listener = listener;
        this.n = new e_2();
        this.f = true;
    }

    /** Connects the client, which always succeeds here. */
    public void a() {
        n.connect();
        q = new Status(0, null);
        g = false;
        f(true);
    }

    /** Begins a sign-in the user asked for, reconnecting a connected client. */
    public void b() {
        p = true;
        i_3 = false;
        n.e();
        a();
    }

    /** How often the user cancelled sign-in. */
    public int c() {
        return k.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /** Gives up signing in and reports the failure. */
    public void d(b reason) {
        p = false;
        g = false;
        n.e();
        r = reason;
        f(false);
    }

    /** Tells the listener whether sign-in succeeded. */
    public void f(boolean success) {
        if (success) {
            listener.d();
        } else {
            listener.r();
        }
    }
}
