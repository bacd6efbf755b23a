// Stand-in for the ad SDK's ad modes: only the default mode the app sets up.
package monetization.ads;

public enum AdMode {
    DEFAULT
}
