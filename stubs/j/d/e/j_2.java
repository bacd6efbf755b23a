// Stand-in for the protobuf-lite runtime: the extension registry that a parse hands down to the
// nested messages. No message here has extensions, so it holds nothing.
package j.d.e;

public final class j_2 {
  static final j_2 a = new j_2();

  private j_2() {
  }
}
