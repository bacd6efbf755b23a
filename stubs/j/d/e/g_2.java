// Stand-in for the protobuf-lite runtime: the message input, reading the wire format through
// protobuf-javalite's CodedInputStream.
package j.d.e;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class g_2 {
  final CodedInputStream in;

  g_2(CodedInputStream in) {
    this.in = in;
  }

  /** The next tag (field number shifted left by 3, plus the wire type), or 0 at the end. */
  public int x() throws IOException {
    return in.readTag();
  }

  /** An int32 value (varint). */
  public int t() throws IOException {
    return in.readInt32();
  }

  /** A string value (length-delimited UTF-8). */
  public String w() throws IOException {
    return in.readString();
  }

  /** A bytes value (length-delimited). */
  public f_2 l() throws IOException {
    return new f_2(in.readBytes());
  }

  /** A nested message: its length, then its fields, parsed with the message's parser. */
  public <T> T o(y<T> parser, j_2 registry) throws IOException {
    // No recursion depth is counted here, unlike CodedInputStream.readMessage, which stops at 100
    // nested levels.
    int length = in.readRawVarint32();
    int oldLimit = in.pushLimit(length);
    T message = parser.a(this, registry);
    in.checkLastTagWas(0);
    in.popLimit(oldLimit);
    return message;
  }
}
