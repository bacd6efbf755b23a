// Stand-in for the protobuf-lite runtime: holder of the repeated field list type.
package j.d.e;

import java.util.List;

public final class o {
  private o() {
  }

  /** A repeated field's list. */
  public interface e_2<E> extends List<E> {
  }
}
