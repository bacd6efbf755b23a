/*
 * Declares no methods; VersionMerger and WritableFileStore cast their resolver to ProgressMerger.
 */
package app.cache.sync;

public interface ConflictResolver<T> {
}
