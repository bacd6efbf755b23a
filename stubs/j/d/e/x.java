// Stand-in for the protobuf-lite runtime: the message-or-builder side that messages and their
// builders share.
package j.d.e;

public interface x {
}
