// Stand-in for Google Play Games services: the players API; the current player is a local
// stand-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    public static final Player PLAYER = new Player("Local Player", "local-player");

    public Player getCurrentPlayer(GoogleApiClient client) {
        return PLAYER;
    }
}
