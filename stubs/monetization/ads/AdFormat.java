// Stand-in for the ad SDK's ad formats: only the interstitial format the app sets up.
package monetization.ads;

public enum AdFormat {
    INTERSTITIAL
}
