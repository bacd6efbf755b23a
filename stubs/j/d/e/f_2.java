// Stand-in for the protobuf-lite runtime: immutable bytes (a bytes field, or a message's bytes).
package j.d.e;

import com.google.protobuf.ByteString;

public final class f_2 {
  /** The empty bytes, a bytes field's default. */
  public static final f_2 a = new f_2(ByteString.EMPTY);

  final ByteString bytes;

  f_2(ByteString bytes) {
    this.bytes = bytes;
  }
}
