/*
 * Thrown by mergers; conflicting marks input from a newer version code.
 */
package app.cache.sync;

public class MergeException extends Exception {
    public final boolean conflicting;


    public MergeException(boolean conflicting) {
        this.conflicting = conflicting;
    }
}
