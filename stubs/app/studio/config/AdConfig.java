// Stand-in for the remote ad configuration: ads are on unless a test turns them off.
package app.studio.config;

public final class AdConfig {
    public static boolean enabled = true;

    private AdConfig() {}

    public static boolean isEnabled() {
        return enabled;
    }
}
