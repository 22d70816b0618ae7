// Stand-in for the Appnext interstitial settings passed as ad network extras; only holds values.
package com.appnext.ads.interstitial;

import java.io.Serializable;

public class InterstitialConfig implements Serializable {
    public String buttonColor, postback, categories, skipText, creativeType, orientation;
    public boolean mute, autoPlay;

    public void setButtonColor(String v) { buttonColor = v; }
    public void setPostback(String v) { postback = v; }
    public void setCategories(String v) { categories = v; }
    public void setSkipText(String v) { skipText = v; }
    public void setMute(boolean v) { mute = v; }
    public void setAutoPlay(boolean v) { autoPlay = v; }
    public void setCreativeType(String v) { creativeType = v; }
    public void setOrientation(String v) { orientation = v; }
}
