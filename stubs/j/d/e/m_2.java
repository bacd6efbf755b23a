// Stand-in for the protobuf-lite runtime: the base of the generated messages, their builders,
// their parsers and the merge visitor. Each message supplies its fields through e (write),
// a (size) and n (the operations of i_2); the wire format is protobuf-javalite's.
package j.d.e;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class m_2<M extends m_2<M, B>, B extends m_2.b<M, B>> implements w {

  /** Fields this message does not know, kept so that they are written again. */
  protected UnknownFields g = UnknownFields.EMPTY;

  /** The memoized size, -1 until a() has computed it. */
  protected int h = -1;

  /** Writes the message's fields. */
  public abstract void e(j.d.e.h_2 output) throws IOException;

  /** The size of what e writes. */
  public abstract int a();

  /** Runs one of the operations of i_2. */
  public abstract Object n(i_2 method, Object arg0, Object arg1);

  /** A builder holding a copy of this message. */
  public B c() {
    @SuppressWarnings("unchecked")
    B builder = (B) n(i_2.NEW_BUILDER, null, null);
    builder.g.merge(self());
    return builder;
  }

  @SuppressWarnings("unchecked")
  public y<M> r() {
    return (y<M>) n(i_2.PARSER, null, null);
  }

  /** Freezes the message: its repeated lists may no longer be changed. */
  public void t() {
    n(i_2.MAKE_IMMUTABLE, null, null);
  }

  /**
   * Keeps a field of an unknown tag, with its bytes as read, in g. Returns false for an end-group
   * tag, which ends the message.
   */
  @SuppressWarnings("deprecation") // skipField copying the field is what is wanted here
  protected boolean B(int tag, g_2 input) throws IOException {
    ByteString.Output kept = ByteString.newOutput();
    CodedOutputStream out = CodedOutputStream.newInstance(kept);
    boolean more = input.in.skipField(tag, out);
    out.flush();
    if (kept.size() > 0) {
      g = g.plus(kept.toByteString());
    }
    return more;
  }

  @Override
  public f_2 toByteString() {
    return new f_2(ByteString.copyFrom(toByteArray()));
  }

  @Override
  public byte[] toByteArray() {
    byte[] bytes = new byte[a()];
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    try {
      e(new j.d.e.h_2(out));
    } catch (IOException e) {
      throw new IllegalStateException("writing to a byte array failed", e);
    }
    // The sizes from a() must add up to exactly what e wrote.
    out.checkNoSpaceLeft();
    return bytes;
  }

  @Override
  public void writeTo(OutputStream output) throws IOException {
    CodedOutputStream out = CodedOutputStream.newInstance(output);
    e(new j.d.e.h_2(out));
    out.flush();
  }

  /** A modifiable copy of a repeated list. */
  public static <E> o.e_2<E> y(o.e_2<E> list) {
    return new z<>(list);
  }

  /** Parses the bytes as a message of the default instance's type. */
  public static <T extends m_2<T, ?>> T parseFrom(T defaultInstance, byte[] data) throws p {
    return defaultInstance.r().parse(CodedInputStream.newInstance(data));
  }

  /** Merges other into this message: other's fields win where set, lists are joined. */
  final void merge(M other) {
    n(i_2.VISIT, h_2.a, other);
    if (other.g.a() > 0) {
      g = g.plus(other.g.bytes);
    }
    h = -1;
  }

  @SuppressWarnings("unchecked")
  private M self() {
    return (M) this;
  }

  /** The operations of n, in the order of their ordinals. */
  public enum i_2 {
    IS_INITIALIZED,
    VISIT,
    MERGE_FROM_STREAM,
    MAKE_IMMUTABLE,
    NEW_INSTANCE,
    NEW_BUILDER,
    DEFAULT_INSTANCE,
    PARSER
  }

  /**
   * Visits the fields of two messages, one field at a time, and returns the value to keep. Each
   * singular field comes with both presence flags.
   */
  public interface j_2 {
    int p(boolean has, int value, boolean otherHas, int otherValue);

    String c(boolean has, String value, boolean otherHas, String otherValue);

    f_2 l(boolean has, f_2 value, boolean otherHas, f_2 otherValue);

    <E> o.e_2<E> i(o.e_2<E> list, o.e_2<E> otherList);
  }

  /** The merge visitor. */
  public static final class h_2 implements j_2 {
    /** The other side's value wins where it is set; lists are joined, other's entries last. */
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public int p(boolean has, int value, boolean otherHas, int otherValue) {
      return otherHas ? otherValue : value;
    }

    @Override
    public String c(boolean has, String value, boolean otherHas, String otherValue) {
      return otherHas ? otherValue : value;
    }

    @Override
    public f_2 l(boolean has, f_2 value, boolean otherHas, f_2 otherValue) {
      return otherHas ? otherValue : value;
    }

    @Override
    public <E> o.e_2<E> i(o.e_2<E> list, o.e_2<E> otherList) {
      if (otherList.isEmpty()) {
        return list;
      }
      if (!((j.d.e.c<E>) list).f) {
        list = y(list);
      }
      list.addAll(otherList);
      return list;
    }
  }

  /**
   * A message's builder. g is the message being built; a built message is never changed
   * afterwards, as m() copies it before the next change.
   */
  public abstract static class b<M extends m_2<M, B>, B extends b<M, B>> {
    private final M defaultInstance;
    public M g;
    private boolean built;

    @SuppressWarnings("unchecked")
    protected b(M defaultInstance) {
      this.defaultInstance = defaultInstance;
      this.g = (M) defaultInstance.n(i_2.NEW_INSTANCE, null, null);
    }

    /** Call before changing g: once g is built, it is replaced by a copy. */
    @SuppressWarnings("unchecked")
    public void m() {
      if (built) {
        M copy = (M) defaultInstance.n(i_2.NEW_INSTANCE, null, null);
        copy.merge(g);
        g = copy;
        built = false;
      }
    }

    /** Builds the message: g is frozen and returned. */
    public M buildPartial() {
      if (!built) {
        g.t();
        built = true;
      }
      return g;
    }

    public M build() {
      // There is no IS_INITIALIZED check: protobuf-lite's build() throws
      // UninitializedMessageException for a message missing required fields, but this one never
      // does.
      return buildPartial();
    }
  }

  /** The parser of a message type, made from its default instance. */
  public static class c<M extends m_2<M, ?>> extends y<M> {
    private final M defaultInstance;

    public c(M defaultInstance) {
      this.defaultInstance = defaultInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    M a(g_2 input, j.d.e.j_2 registry) throws p {
      M message = (M) defaultInstance.n(i_2.NEW_INSTANCE, null, null);
      try {
        message.n(i_2.MERGE_FROM_STREAM, input, registry);
      } catch (RuntimeException e) {
        // The messages throw their parse errors wrapped, as n declares no exceptions.
        if (e.getCause() instanceof p) {
          throw (p) e.getCause();
        }
        throw e;
      }
      message.t();
      return message;
    }
  }

  /** Unknown fields as their wire bytes. */
  public static final class UnknownFields {
    static final UnknownFields EMPTY = new UnknownFields(ByteString.EMPTY);

    final ByteString bytes;

    private UnknownFields(ByteString bytes) {
      this.bytes = bytes;
    }

    UnknownFields plus(ByteString more) {
      return new UnknownFields(bytes.concat(more));
    }

    /** Writes the fields again as they were read. */
    public void d(j.d.e.h_2 output) throws IOException {
      output.raw(bytes);
    }

    /** Their size in bytes. */
    public int a() {
      return bytes.size();
    }
  }
}
