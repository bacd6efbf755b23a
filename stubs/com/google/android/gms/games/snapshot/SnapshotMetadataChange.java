// Stand-in for Google Play Games services: a change to a saved-game snapshot's metadata;
// EMPTY_CHANGE changes nothing.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}
