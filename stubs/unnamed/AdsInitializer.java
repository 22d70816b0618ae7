// Stand-in for the ad SDK's initialiser: reports completion later on the main looper, with one
// adapter that says there is no ad network here.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class AdsInitializer {
    public static void initialize(Context context, final InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationResult(Collections.singletonMap(
                        "stand-in", new AdapterState("No ad network here.", 0))));
            }
        });
    }
}
