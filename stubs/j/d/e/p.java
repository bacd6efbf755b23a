// Stand-in for the protobuf-lite runtime: the exception thrown when bytes are not a valid message.
package j.d.e;

import java.io.IOException;

public class p extends IOException {
  public p(String message) {
    super(message);
  }
}
