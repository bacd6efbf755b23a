/*
 * Lets SnapshotClient merge raw snapshot bytes with the store's VersionMerger. Each side is parsed
 * as a StateProto, wrapped as a VersionedState through store.parser, merged by store.merger and
 * encoded back to StateProto bytes.
 */
package app.cache.sync;

import app.cache.proto.StateProto;

import j.d.e.m_2;
import j.d.e.p;

public class ByteStateMerger implements Merger<byte[]> {
  public final StateStore store;

  @Override
  public byte[] merge(byte[] serverBytes, byte[] localBytes) throws MergeException {
    VersionedState server;
    try {
      // A p from parsing becomes an unchecked RuntimeException, so unreadable bytes do not surface
      // as MergeException.
      server = new VersionedState<>(m_2.parseFrom(StateProto.DEFAULT_INSTANCE, serverBytes), store.parser);
    } catch (p e) {
      throw new RuntimeException(e);
    }
    VersionedState local;
    try {
      local = new VersionedState<>(m_2.parseFrom(StateProto.DEFAULT_INSTANCE, localBytes), store.parser);
    } catch (p e) {
      throw new RuntimeException(e);
    }
    VersionedState merged = store.merger.merge(server, local);
    return merged.toProto().toByteArray();
  }

  public ByteStateMerger(StateStore store) {
    this.store = store;
  }
}
