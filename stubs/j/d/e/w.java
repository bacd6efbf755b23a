// Stand-in for the protobuf-lite runtime: a message as the stores see it, which can be written out.
package j.d.e;

import java.io.IOException;
import java.io.OutputStream;

public interface w extends x {

  /** The message's bytes. */
  f_2 toByteString();

  byte[] toByteArray();

  /** Writes the message's bytes to the stream. */
  void writeTo(OutputStream output) throws IOException;
}
