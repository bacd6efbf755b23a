/*
 * NONE has a null name, so code that shows name must handle null for a signed-out player.
 */
package app.studio.games.player;

/**
 * A Play Games player as the app shows it; NONE when signed out.
 */
public class PlayerInfo {

    public static final PlayerInfo NONE = new PlayerInfo("", false, null, null);

    /**
     * The display name, or null when there is none.
     */
    public final String name;

    public PlayerInfo(String prefix, boolean signedIn, String name, String id) {
        this.name = name;
    }
}
