// Stand-in for the Appnext interstitial mediation adapter; only used as a Class key for extras.
package com.appnext.sdk.adapters.admob.ads;

public class AppnextAdMobCustomEventInterstitial {
}
