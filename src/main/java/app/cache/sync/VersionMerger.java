/*
 * Merges two VersionedStates under the running app's versionCode. It refuses any input stored by a
 * newer version with a conflicting MergeException. Otherwise it merges through the resolver, cast
 * to ProgressMerger, and stamps the result with the current version.
 */
package app.cache.sync;

import app.game.session.ProgressMerger;

import core.AppConfig;

import j.d.e.w;

public class VersionMerger< T extends w> implements Merger<VersionedState<T>> {
    public final int version;
    public final ConflictResolver<T> resolver;

    @Override
    public VersionedState<T> merge(VersionedState<T> server, VersionedState<T> local) throws MergeException {
        // Example: running version 5, inputs at 3 and 5 merge and come out at 5, while an input at
        // 6 throws.
        boolean tooOld = this.version < server.version || this.version < local.version;
        if (tooOld) {
            throw new MergeException(true);
        } else {
            T merged = (T) ((ProgressMerger) resolver).merge(server.state, local.state);
            return new VersionedState<>(this.version, merged);
        }
    }

    public VersionMerger(ConflictResolver<T> resolver) {
        int version = AppConfig.instance().versionCode;
        this.version = version;
        this.resolver = resolver;
    }
}
