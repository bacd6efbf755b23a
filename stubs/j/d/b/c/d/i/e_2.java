// Stand-in for Google Play Games services: the API client; it reaches no server, it is connected
// once the sign-in helper has connected it.
package j.d.b.c.d.i;

public class e_2 {
    private volatile boolean connected;

    public void connect() {
        connected = true;
    }

    public boolean l() {
        return connected;
    }

    public void e() {
        connected = false;
    }
}
