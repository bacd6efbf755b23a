// Stand-in for the ad SDK's manager: holds the loader the app sets up.
package monetization.ads;

public final class AdManager {
    public static AdLoader loader;

    private AdManager() {}
}
