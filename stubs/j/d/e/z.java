// Stand-in for the protobuf-lite runtime: the repeated field list, kept in an ArrayList.
package j.d.e;

import java.util.ArrayList;
import java.util.Collection;

public final class z<E> extends c<E> {
  /** The shared empty list that may not be changed; messages start their lists with it. */
  public static final z<Object> h;
  static {
    h = new z<>(new ArrayList<>(0));
    h.f = false;
  }

  private final ArrayList<E> items;

  z(Collection<E> from) {
    items = new ArrayList<>(from);
  }

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public void add(int index, E element) {
    b();
    items.add(index, element);
    modCount++;
  }

  @Override
  public E set(int index, E element) {
    b();
    return items.set(index, element);
  }

  @Override
  public E remove(int index) {
    b();
    modCount++;
    return items.remove(index);
  }
}
