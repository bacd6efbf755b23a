// Stand-in for the protobuf-lite runtime: the message output, writing fields in the wire format
// through protobuf-javalite's CodedOutputStream, and the static field sizes that match the writes.
package j.d.e;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class h_2 {
  final CodedOutputStream out;

  h_2(CodedOutputStream out) {
    this.out = out;
  }

  /** An int32 field (varint). */
  public void D(int field, int value) throws IOException {
    out.writeInt32(field, value);
  }

  /** A string field (length-delimited UTF-8). */
  public void H(int field, String value) throws IOException {
    out.writeString(field, value);
  }

  /** A bytes field (length-delimited). */
  public void C(int field, f_2 value) throws IOException {
    out.writeBytes(field, value.bytes);
  }

  /** A nested message field: tag, length, then the message's own fields. */
  public void F(int field, m_2<?, ?> message) throws IOException {
    out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
    out.writeUInt32NoTag(message.a());
    message.e(this);
  }

  /** Bytes that are already in the wire format (kept unknown fields). */
  void raw(ByteString bytes) throws IOException {
    out.writeRawBytes(bytes);
  }

  /** Size of D(field, value). */
  public static int g(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  /** Size of H(field, value). */
  public static int m(int field, String value) {
    return CodedOutputStream.computeStringSize(field, value);
  }

  /** Size of a string without its tag: its length and its UTF-8 bytes. */
  public static int n(String value) {
    return CodedOutputStream.computeStringSizeNoTag(value);
  }

  /** Size of C(field, value). */
  public static int f(int field, f_2 value) {
    return CodedOutputStream.computeBytesSize(field, value.bytes);
  }

  /** Size of F(field, message). */
  public static int k(int field, m_2<?, ?> message) {
    int size = message.a();
    return CodedOutputStream.computeTagSize(field)
        + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }
}
