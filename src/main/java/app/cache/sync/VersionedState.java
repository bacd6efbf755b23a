/*
 * Pairs a state of T with the version code it was stored under and converts to and from
 * StateProto. The proto constructor parses state_ when it is present. Otherwise it parses the
 * whole proto's bytes as T, which fits only data with no version set. toProto always sets both
 * version and state, so its output always takes the first path.
 */
package app.cache.sync;

import app.cache.proto.StateProto;

import core.util.debug.Checks;

import j.d.e.m_2;
import j.d.e.p;
import j.d.e.w;
import j.d.e.y;

public class VersionedState<T extends w> {
    public final int version;
    public final T state;

    public VersionedState(StateProto proto, y<T> parser) {
        this.version = proto.version_;

        try {
            Object parsed;
            if (proto.hasState()) {
                parsed = parser.parseFrom(proto.state_);
            } else {
                // older data holds the state itself, without a version
                Checks.check(!proto.hasVersion());
                parsed = parser.parseFrom(proto.toByteString());
            }
            // A p from parser is rethrown as RuntimeException.
            this.state = (T) parsed;
        } catch (p e) {
            throw new RuntimeException(e);
        }
    }

    public StateProto toProto() {
        m_2.b builder = StateProto.newBuilder();
        builder.m();
        StateProto versioned = (StateProto) builder.g;
        versioned.bitField0_ |= 1;
        versioned.version_ = this.version;
        j.d.e.f_2 stateBytes = this.state.toByteString();
        builder.m();
        StateProto withState = (StateProto) builder.g;
        withState.bitField0_ |= 2;
        withState.state_ = stateBytes;
        return (StateProto) builder.buildPartial();
    }

    public VersionedState(int version, T state) {
        this.version = version;
        this.state = state;
    }
}
