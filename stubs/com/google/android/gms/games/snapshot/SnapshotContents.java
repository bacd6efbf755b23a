// Stand-in for Google Play Games services: the contents of a saved-game snapshot (read and written
// through SnapshotContentsEntity).
package com.google.android.gms.games.snapshot;

/**
 * Declares nothing here, while Play Games' SnapshotContents itself has readFully and writeBytes.
 */
public interface SnapshotContents {
}
