// Stand-in for Google Play Games services: a player, with a display name and a player id.
package com.google.android.gms.games;

public class Player {
    private final String name;
    private final String id;

    public Player(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getDisplayName() {
        return name;
    }

    public String getPlayerId() {
        return id;
    }
}
