// Stand-in for the ad SDK's interstitial unit: there is no ad network here, so every load fails
// with no fill, delivered later on the main looper as a real SDK's callback is.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdUnit {
    public static void load(Context context, String adUnitId, AdRequestSpec request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdLoadError(AdLoadError.NO_FILL));
            }
        });
    }

    public void show(Activity activity) {
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
    }
}
