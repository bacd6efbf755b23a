// Stand-in for the protobuf-lite runtime: a message parser.
package j.d.e;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

public abstract class y<T> {

  /** Parses the bytes as a whole message. */
  public T parseFrom(f_2 data) throws p {
    return parse(data.bytes.newCodedInput());
  }

  /** Parses the rest of the stream as a whole message. */
  public T parseFrom(InputStream stream) throws p {
    return parse(CodedInputStream.newInstance(stream));
  }

  final T parse(CodedInputStream in) throws p {
    T message = a(new g_2(in), j_2.a);
    try {
      // The message must end at the end of the input, not at an end-group tag.
      in.checkLastTagWas(0);
    } catch (IOException e) {
      throw new p(e.getMessage());
    }
    // Unlike protobuf's AbstractParser, which throws when a required field is unset, this stub
    // returns the message without that check.
    return message;
  }

  /** Reads one message's fields from the input, up to its end. */
  abstract T a(g_2 input, j_2 registry) throws p;
}
