// Stand-in for the Appnext banner request passed as ad network extras; only holds values.
package com.appnext.banners;

import java.io.Serializable;

public class BannerAdRequest implements Serializable {
    public String categories, postback;

    public void setCategories(String v) { categories = v; }
    public void setPostback(String v) { postback = v; }
}
