// Stand-in for the Unity banner: an empty view of the banner's size; load() shows nothing
// (there is no ad network here).
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void load() {
    }

    /**
     * Releases nothing here, unlike the real banner.
     */
    public void destroy() {
    }
}
