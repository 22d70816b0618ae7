// Stand-in for Unity Ads: there is no ad network here, so nothing is ever ready and a load fails
// with no fill, reported later on the main looper to the listener set by then.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void setListener(IUnityAdsListener l) {
        listener = l;
    }

    public static boolean isReady(String placementId) {
        // Always false here, so nothing is ever shown; the real SDK answers true once the
        // placement has loaded.
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }

    public static void load(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No fill for " + placementId);
                }
            }
        });
    }
}
