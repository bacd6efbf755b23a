/*
 * Serializes a saved state together with the int version that wrote it, and keeps each field's
 * presence in bitField0_. e writes and a sizes only the fields whose bit is set, version before
 * state, followed by g's part, so the size that a reports matches what e emits. Parsing in n's
 * case 2 sets each bit as its tag is read and passes every other tag to B. The builder and the
 * parser both start from DEFAULT_INSTANCE.
 */
package app.cache.proto;

import j.d.e.m_2;
import j.d.e.p;
import j.d.e.x;
import j.d.e.y;

import java.io.IOException;

/**
 * A saved state with the versionCode that wrote it. Presence bits: 0x1 version, 0x2 state. The
 * field numbers 1000 and 1001 are used by no state message, so older unversioned data (the state
 * message itself) parses with neither bit set and keeps its fields as unknown fields.
 */
public final class StateProto extends m_2<
    StateProto, StateProto.StateProtoBuilder> implements x {
  public StateProto() {
    state_ = j.d.e.f_2.a;
  }
  /**
   * e and a read version_ or state_ only while its bit is set, so a value assigned without setting
   * its bit is neither written nor counted.
   */
  public int bitField0_;
  public int version_;
  public j.d.e.f_2 state_;

  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public boolean hasState() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  @Override
  public void e(j.d.e.h_2 output) throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.D(1000, version_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.C(1001, state_);
    }
    g.d(output);
  }

  @Override
  public int a() {
    // The size is computed once and kept in h, where -1 means not yet computed; nothing in this
    // class resets h after the first call.
    int size = h;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += j.d.e.h_2
        .g(1000, version_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += j.d.e.h_2
        .f(1001, state_);
    }
    size += g.a();
    h = size;
    return size;
  }

  public static StateProto.StateProtoBuilder newBuilder() {
    return (StateProto.StateProtoBuilder) DEFAULT_INSTANCE.c();
  }

  public static final class StateProtoBuilder extends
      m_2.b<
        StateProto, StateProto.StateProtoBuilder>
      implements x {
    public StateProtoBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  // Handles the message lifecycle operations, selected by their ordinal.
  @Override
  public final Object n(
      m_2.i_2 method,
      Object arg0, Object arg1) {
    boolean done = false;
    switch (method.ordinal()) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        StateProto other = (StateProto) arg1;
        // Each field is merged through the visitor from both messages' presence and value; the
        // other message's bits are added only when the visitor is m_2.h_2.a.
        version_ = visitor.p(hasVersion(),
            version_, other.hasVersion(), other.version_);
        state_ = visitor.l(hasState(),
            state_, other.hasState(), other.state_);
        if (visitor == m_2.h_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case 2: {
        j.d.e.g_2 input = (j.d.e.g_2) arg0;
        while (!done) {
          try {
            // 8000 is field 1000 as a varint, 8010 field 1001 length-delimited. Every other tag,
            // such as the fields of an unversioned state, is kept by B.
            int tag = input.x();
            // A tag is the field number times 8 plus the wire type: 1000 × 8 + 0 = 8000, and 1001
            // × 8 + 2 = 8010.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8000:
                bitField0_ |= 0x00000001;
                version_ = input.t();
                break;
              case 8010:
                bitField0_ |= 0x00000002;
                state_ = input.l();
                break;
              default:
                if (!B(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (p e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // An IOException is rewrapped in a p that carries its message, so both kinds of
            // failure leave as a RuntimeException around a p.
            throw new RuntimeException(new p(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4: {
        return new StateProto();
      }
      case 5: {
        return new StateProto.StateProtoBuilder();
      }
      case 6:
        break;
      case 7: {
        // Double-checked locking: PARSER is volatile, so a reader outside the lock sees a fully
        // built parser, and the lock lets only one thread create it.
        if (PARSER == null) {
          synchronized (StateProto.class) {
            if (PARSER == null) {
              PARSER = new m_2.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // The cases that break out of the switch, case 2 after its loop and case 6, return
    // DEFAULT_INSTANCE.
    return DEFAULT_INSTANCE;
  }

  public static final StateProto DEFAULT_INSTANCE;
  static {
    // newBuilder and the builder constructor read DEFAULT_INSTANCE, so it is assigned here before
    // either can run.
    StateProto defaultInstance = new StateProto();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.t();
  }

  public static volatile y<StateProto> PARSER;

}
