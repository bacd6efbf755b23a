// Stand-in for the ad SDK's ad placements: only the banner placement the app registers.
package monetization.ads;

public enum AdPlacement {
    BANNER
}
