// Stand-in for the Appnext banner mediation adapter; only used as a Class key for extras.
package com.appnext.sdk.adapters.admob.banners;

public class AppnextAdMobBannerAdapter {
}
