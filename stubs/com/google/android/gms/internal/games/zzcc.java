// Stand-in for Google Play Games services: the players API; the current player is a local
// stand-in player.
package com.google.android.gms.internal.games;

import j.d.b.c.d.i.e_2;
import j.d.b.c.h.i_2;

public class zzcc {
    public static final i_2 PLAYER = new i_2("Local Player", "local-player");

    public i_2 getCurrentPlayer(e_2 client) {
        return PLAYER;
    }
}
