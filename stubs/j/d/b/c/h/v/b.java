// Stand-in for Google Play Games services: the contents of a saved-game snapshot (read and written
// through c).
package j.d.b.c.h.v;

public interface b {
}
