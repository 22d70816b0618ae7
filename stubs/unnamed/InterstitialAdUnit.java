// Stand-in for the ad SDK's interstitial unit: there is no ad network here, so every load fails
// with no fill, and a unit that a test hands in has nothing to show, so show() fails; both are
// delivered later on the main looper as a real SDK's callbacks are.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdUnit {
    private FullScreenCallback callback;

    public static void load(Context context, String adUnitId, AdRequestSpec request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdLoadError(AdLoadError.NO_FILL));
            }
        });
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdFailedToShow(new AdShowError());
                }
            }
        });
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }
}
