/*
 * Two-way merge; implementations receive the server value first and the local value second.
 */
package app.cache.sync;

public interface Merger<T> {
    T merge(T server, T local) throws MergeException;
}
