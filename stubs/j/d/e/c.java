// Stand-in for the protobuf-lite runtime: base of the repeated field lists. A list may be changed
// only while f is true; freezing a message sets f to false, and callers copy such a list before
// they add to it.
package j.d.e;

import java.util.AbstractList;

public abstract class c<E> extends AbstractList<E> implements o.e_2<E> {
  public boolean f = true;

  /** Throws when the list may not be changed. */
  protected final void b() {
    if (!f) {
      throw new UnsupportedOperationException("list is frozen");
    }
  }
}
