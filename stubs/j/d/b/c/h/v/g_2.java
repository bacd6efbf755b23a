// Stand-in for Google Play Games services: a change to a saved-game snapshot's metadata; b changes
// nothing.
package j.d.b.c.h.v;

public class g_2 {
    public static final g_2 b = new g_2();
}
