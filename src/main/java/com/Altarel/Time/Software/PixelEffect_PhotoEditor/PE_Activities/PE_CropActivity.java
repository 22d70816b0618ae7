/*
 * Shows the image that PE_MainActivity stored in its static selectedImage inside a crop view. On
 * Next, it stores the crop in the static croppedBitmap and opens PE_ImageEditingActivity. onCreate
 * sets up a banner when a network is reported, with a BannerView fallback that is added when the
 * banner fails to load. onCreate also starts loading a full-screen interstitial, and the load
 * callback fills interstitialAd. The Next handler reads that field to decide whether navigation
 * waits for the ad's callbacks. The lifecycle methods pause, resume and destroy the banner views.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.banners.BannerAdRequest;
import com.appnext.sdk.adapters.admob.ads.AppnextAdMobCustomEventInterstitial;
import com.appnext.sdk.adapters.admob.banners.AppnextAdMobBannerAdapter;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.FullScreenCallback;
import unnamed.AdLoadError;
import unnamed.InterstitialAdUnit;
import unnamed.AdShowError;
import unnamed.InterstitialLoadCallback;
import unnamed.BannerAdListener;
import unnamed.AdRequestSpec;

public class PE_CropActivity extends Activity {
    public ImageView nextButton, backButton;
    public CropImageView cropImageView;
    /**
     * Static, so it outlives this activity; each Next click overwrites it with the latest crop
     * before any navigation starts.
     */
    public static Bitmap croppedBitmap;
    public LinearLayout bottomBannerLayout;

    public AdView adView;
    public RelativeLayout adContainer;
    public Bundle adRequestExtras;
    /**
     * Null until the load callback delivers an ad, and set back to null on load failure, when the
     * ad is shown, or when showing it fails.
     */
    public InterstitialAdUnit interstitialAd;
    public BannerView unityBannerView;

    /**
     * True only when an active network exists and is connected or connecting; when there is no
     * active network, NetworkInfo is null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts an asynchronous load, so interstitialAd stays null for any Next click made before
     * onAdLoaded runs. The request carries a fresh extras bundle that holds the InterstitialConfig
     * under the key AppnextConfiguration, attached to the AppnextAdMobCustomEventInterstitial
     * class.
     */
    public final void loadInterstitialAd(Bundle adRequestExtras) {
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.setButtonColor("#6AB344");
        interstitialConfig.setPostback("Your_Postback_Params");
        interstitialConfig.setCategories("Photography, Puzzle,Tools,Lifestyle,Weather,Action,Adventure,Music,Productivity");
        interstitialConfig.setSkipText("Skip");
        interstitialConfig.setMute(false);
        interstitialConfig.setAutoPlay(true);
        interstitialConfig.setCreativeType("managed");
        interstitialConfig.setOrientation("not_set");

        Bundle extras = new Bundle();
        extras.putSerializable("AppnextConfiguration", interstitialConfig);
        AdRequestSpec adRequest = new AdRequestSpec.Builder().addNetworkExtrasBundle(AppnextAdMobCustomEventInterstitial.class, extras).build();
        InterstitialAdUnit.load(this,this.getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError adError) {
                        Log.e("#faiii",adError.getMessage());
                        // With no ad stored, the Next handler takes its direct-navigation branch.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAdUnit optAd) {
                        // onCreate is the only caller of this load, so after this one ad is shown
                        // or fails, every later Next click navigates without an ad.
                        interstitialAd = optAd;
                        Log.e("#losas","onAdLoaded");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_crop);
        // Holds the banner request under AppNextBannerAdRequestKey when a network is reported; it
        // is also what gets passed to loadInterstitialAd.
        adRequestExtras = new Bundle();
        adContainer =  (RelativeLayout) findViewById(R.id.linerdata);
        bottomBannerLayout = (LinearLayout) findViewById(R.id.bottomBanner);
        adView = (AdView) findViewById(R.id.adView);
        // Checked once, at creation. Without a network, both ad views are hidden and no banner
        // request is made, but the interstitial and UnityAds loads below still run.
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            BannerAdRequest bar = new BannerAdRequest();
            bar.setCategories("Photography, Puzzle,Tools,Lifestyle,Weather,Action,Adventure");
            bar.setPostback("Postback string");
            adRequestExtras.putSerializable("AppNextBannerAdRequestKey", bar);
            AdRequestSpec adRequest = new AdRequestSpec.Builder().addNetworkExtrasBundle(AppnextAdMobBannerAdapter.class, adRequestExtras).build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener()
            {
                @Override
                public void onAdFailedToLoad(AdLoadError adError)
                {
                    super.onAdFailedToLoad(adError);
                    Log.e("#faill",adError.getMessage());
                    // Fall back to a Unity banner when the banner fails to load
                    bottomBannerLayout.setVisibility(View.VISIBLE);
                    // The fallback banner is 320x50; it is added to the bottom layout when the
                    // primary banner first fails and loaded again on each later failure.
                    if (unityBannerView == null) {
                        unityBannerView = new BannerView(PE_CropActivity.this, PE_CropActivity.this.getString(R.string.banner_id), new UnityBannerSize(320, 50));
                        bottomBannerLayout.addView(unityBannerView);
                    }
                    unityBannerView.load();

                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        loadInterstitialAd(adRequestExtras);

        // Preloads the UnityAds placement named by R.string.interstitial.
        UnityAds.load(getString(R.string.interstitial));

        cropImageView = findViewById(R.id.CropImageView);
        // PE_MainActivity sets this static bitmap in onActivityResult before it starts this
        // screen.
        cropImageView.setImageBitmap(PE_MainActivity.selectedImage);

        nextButton = findViewById(R.id.next_imag);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropped before any ad is shown, so the bitmap is ready on every path that leads
                // to the editor.
                croppedBitmap = cropImageView.getCroppedImage();
                // With a loaded ad, navigation waits for dismissal or for the show to fail;
                // otherwise it happens at once. Every path finishes this activity, so Back from the
                // editor skips the crop screen.
                if (interstitialAd != null) {
                    interstitialAd.show(PE_CropActivity.this);
                    interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(PE_CropActivity.this, PE_ImageEditingActivity.class);
                            startActivity(intent);
                            finish();
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShow(AdShowError adError) {
                            Log.d("TAG", "The ad failed to show.");
                            // Cleared as after a show, so a later click does not retry it.
                            interstitialAd = null;
                            Intent intent = new Intent(PE_CropActivity.this, PE_ImageEditingActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdShown() {
                            // Cleared as soon as the ad appears, so the same ad cannot be shown
                            // again; navigation still waits for onAdDismissed.
                            interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(PE_CropActivity.this, PE_ImageEditingActivity.class);
                    startActivity(intent);
                    finish();
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

            }
        });

        backButton = findViewById(R.id.back_main);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the default Back handling, which finishes this activity and returns
                // to the screen below it.
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // unityBannerView is null unless the primary banner failed at least once, hence the
        // separate check.
        if (adView != null) {
            adView.destroy();
        }
        if (unityBannerView != null) {
            unityBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses only the primary banner while the activity is out of the foreground; onResume
        // resumes it after calling super.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
