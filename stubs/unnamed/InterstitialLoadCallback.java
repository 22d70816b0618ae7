// Stand-in for the ad SDK's interstitial load callback.
package unnamed;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(InterstitialAdUnit ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
