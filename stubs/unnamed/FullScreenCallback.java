// Stand-in for the ad SDK's full-screen ad callback; the methods do nothing by default.
package unnamed;

public class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdShowError error) {
    }

    public void onAdShown() {
    }
}
