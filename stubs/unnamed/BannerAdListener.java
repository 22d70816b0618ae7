// Stand-in for the ad SDK's banner listener; does nothing by default.
package unnamed;

public class BannerAdListener {
    public void onAdFailedToLoad(AdLoadError error) {
    }
}
