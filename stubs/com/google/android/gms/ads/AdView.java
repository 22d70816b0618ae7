// Stand-in for the ad SDK's banner view: there is no ad network here, so a load fails with
// no fill, delivered later on the main looper to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdLoadError;
import unnamed.AdRequestSpec;
import unnamed.BannerAdListener;

public class AdView extends View {
    private BannerAdListener listener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever shown, so the view takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public void loadAd(AdRequestSpec request) {
        // The real AdView requests an ad over the network; here every load fails, and after
        // destroy it reports nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onAdFailedToLoad(new AdLoadError(AdLoadError.NO_FILL));
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
