/*
 * Home screen. Start opens an image picker; onActivityResult decodes the chosen image into the
 * static selectedImage and opens PE_CropActivity. Album opens PE_MyCreationActivity, and More Apps
 * opens a store developer page. onCreate requests storage permissions, initializes both ad SDKs,
 * sets up a banner with a BannerView fallback when a network is reported, and starts an
 * interstitial load whose callback fills interstitialAd. Both the image-pick and Album paths show
 * that interstitial when one is loaded and navigate from its callbacks; Album otherwise tries the
 * UnityAds placement. Request code 1 serves both the image pick and the permission request, and
 * the two are told apart by their separate callbacks.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.banners.BannerAdRequest;
import com.appnext.sdk.adapters.admob.ads.AppnextAdMobCustomEventInterstitial;
import com.appnext.sdk.adapters.admob.banners.AppnextAdMobBannerAdapter;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import unnamed.FullScreenCallback;
import unnamed.AdLoadError;
import androidx.core.app.ActivityCompat;
import unnamed.AdsInitializer;
import unnamed.AdapterState;
import unnamed.InitializationResult;
import unnamed.InitializationListener;
import unnamed.InterstitialAdUnit;
import unnamed.AdShowError;
import unnamed.InterstitialLoadCallback;
import unnamed.BannerAdListener;
import androidx.core.content.ContextCompat;
import unnamed.AdRequestSpec;
import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("WrongConstant")
public class PE_MainActivity extends AppCompatActivity {
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public Boolean testMode = false;
    /**
     * Created on the first banner load failure and null until then, which is why onDestroy checks
     * it.
     */
    public BannerView mainBannerView;
    public LinearLayout bottomBannerLayout;
    /**
     * Created in onCreate; when a network is reported it holds the BannerAdRequest under
     * AppNextBannerAdRequestKey, and it is the argument given to each loadInterstitialAd call.
     */
    public Bundle adRequestExtras;
    /**
     * Null until a load callback stores an ad, and cleared when a load fails. On the image-pick
     * path it is also cleared when the ad is shown or fails to show. The Album path does not clear
     * it; it starts a new load after dismissal instead.
     */
    public InterstitialAdUnit interstitialAd;
    public ImageView startButton, albumButton,moreAppsButton;
    /**
     * Static, so PE_CropActivity can read it in its onCreate. It is set in onActivityResult before
     * that screen starts, and it is null when decoding fails.
     */
    public static Bitmap selectedImage;
    public AdView adView;
    public RelativeLayout adContainer;

    /**
     * Binds the three home buttons. It is called at the end of onCreate, after the ad loads have
     * been started.
     */
    public final void setupClickListeners() {
        startButton = findViewById(R.id.ll_Start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pick intent for any image type, wrapped in a chooser. Request code 1 is the
                // value onActivityResult checks for.
                Intent in = new Intent();
                in.setType("image/*");
                in.setAction("android.intent.action.PICK");
                startActivityForResult(Intent.createChooser(in, "Select Picture"), 1);
            }
        });

        albumButton = findViewById(R.id.ll_Album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded interstitial is shown first, and the album opens from its callbacks.
                // With none loaded, the UnityAds placement is tried, and only when it is not ready
                // does the album open at once.
                if (interstitialAd != null) {
                    interstitialAd.show(PE_MainActivity.this);
                    interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            Log.e("#onAdDismisse", interstitialAd.toString());
                            // Starts a fresh load after dismissal, so a later Album click or image
                            // pick can show an ad; the field keeps the old ad until the new load's
                            // callback replaces or clears it.
                            loadInterstitialAd(adRequestExtras);
                            Intent intent = new Intent(PE_MainActivity.this, PE_MyCreationActivity.class);
                            startActivity(intent);
                            Log.d("TAG", "The ad was dismissed.");

                        }

                        @Override
                        public void onAdFailedToShow(AdShowError adError) {
                            Intent intent = new Intent(PE_MainActivity.this, PE_MyCreationActivity.class);
                            startActivity(intent);
                            Log.d("TAG", "The ad failed to show.");
                        }
                    });
                } else {
                    Log.e("#infail", "adError.getMessage()");
                    // When the placement is ready it is shown, and the album then opens from
                    // onUnityAdsFinish in the listener set just below.
                    if (UnityAds.isReady(getString(R.string.interstitial))) {
                        UnityAds.show(PE_MainActivity.this, getString(R.string.interstitial));
                    } else {
                        Intent intent = new Intent(PE_MainActivity.this, PE_MyCreationActivity.class);
                        startActivity(intent);
                        Log.d("TAG", "The ad was dismissed.");

                    }
                    // Replaces the listener set in onCreate; it is registered on every click that
                    // takes this branch. Its onUnityAdsFinish opens the album whatever the finish
                    // state is.
                    UnityAds.setListener(new IUnityAdsExtendedListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsClick(String placementId) {

                        }

                        @Override
                        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            Log.e("#rrr", finishState.name());
                            Intent intent = new Intent(PE_MainActivity.this, PE_MyCreationActivity.class);
                            startActivity(intent);
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                        }
                    });
                }

            }
        });

        moreAppsButton = findViewById(R.id.ll_More_Apps);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network reported, only a toast is shown and no intent is started.
                if (isNetworkAvailable()) {
                    // The developer id comes from R.string.publication and is placed in the query
                    // string, followed by hl=en.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + PE_MainActivity.this.getString(R.string.publication) + "&hl=en");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PE_MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PE_MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests only on API levels above 21, and only when at least one of the two permissions is
     * missing.
     */
    public final void requestStoragePermissionIfNeeded() {
        if (Build.VERSION.SDK_INT > 21) {
            if (!hasStoragePermissions()) {
                requestStoragePermissions();
            }
        }
    }

    /**
     * True only when both write and read external storage are granted.
     */
    public final boolean hasStoragePermissions() {
        int perm1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int perm2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        return perm1 == PackageManager.PERMISSION_GRANTED &&
                perm2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps a content URI to a file path through the DATA column. Returns null when the query
     * yields no cursor, no rows or no DATA column. The cursor is closed once read, even when the
     * read throws.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String columnName = MediaStore.Images.Media.DATA;
                    int columnIndex = cursor.getColumnIndex(columnName);
                    if (columnIndex >= 0) {
                        result = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        } else
            Toast.makeText(this, "Cursor null" + proj, Toast.LENGTH_SHORT).show();

        return result;
    }

    /**
     * True only when an active network exists and is connected or connecting; a null NetworkInfo
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the same Appnext-configured interstitial request as the crop screen, with a fresh
     * extras bundle holding the InterstitialConfig under AppnextConfiguration.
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
        // Asynchronous: interstitialAd is set later by this callback, not by the call itself.
        InterstitialAdUnit.load(this,this.getString(R.string.interstitial_full_screen),
                    adRequest, new InterstitialLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(AdLoadError adError) {
                                Log.e("#faiii",adError.getMessage());
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAdUnit optAd) {
                                interstitialAd = optAd;
                                Log.e("#losas","onAdLoaded");
                            }
                        });
    }

    /**
     * Asks for both permissions in one request with code 1. onRequestPermissionsResult reads
     * grantResults in the same order: write first, then read.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other code or result, such as a
        // cancelled pick, does nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data.getData()) {
                    Uri selectedImageUri = data.getData();
                    Log.e("#ppp", "Image Path : " + selectedImage);
                    if (null != selectedImageUri) {
                        Log.e("#qqq", "Image Path : " + selectedImage);
                        String picturePath = getRealPathFromUri(selectedImageUri);
                        // Must be stored before the crop screen starts, since that screen reads it
                        // in onCreate. A provider that gives no file path is read through the URI.
                        if (picturePath != null) {
                            selectedImage = BitmapFactory.decodeFile(picturePath);
                        } else {
                            try (InputStream in = getContentResolver().openInputStream(selectedImageUri)) {
                                selectedImage = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                // An unreadable stream leaves selectedImage null, and the crop
                                // screen still opens afterwards.
                                selectedImage = null;
                            }
                        }
                        Log.e("#1111", String.valueOf(picturePath));

                        // Shows the loaded ad and opens the crop screen from its callbacks, or
                        // opens it at once when none is loaded.
                        if (interstitialAd != null) {
                            interstitialAd.show(PE_MainActivity.this);
                            interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                                @Override
                                public void onAdDismissed() {
                                    // This activity is not finished, so it stays below the crop
                                    // screen, and Back from there returns here.
                                    Intent intent = new Intent(PE_MainActivity.this, PE_CropActivity.class);
                                    startActivity(intent);
                                    Log.d("TAG", "The ad was dismissed.");
                                }
                                @Override
                                public void onAdFailedToShow(AdShowError adError) {
                                    // Cleared as after a show; the crop screen opens as without
                                    // an ad.
                                    interstitialAd = null;
                                    Intent intent = new Intent(PE_MainActivity.this, PE_CropActivity.class);
                                    startActivity(intent);
                                    Log.d("TAG", "The ad failed to show.");
                                }
                                @Override
                                public void onAdShown() {
                                    // Cleared on show so the ad is not reused. This path starts no
                                    // new load; only onCreate and the Album dismissal call
                                    // loadInterstitialAd.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        } else {
                            Intent intent = new Intent(PE_MainActivity.this, PE_CropActivity.class);
                            startActivity(intent);
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_main);

        requestStoragePermissionIfNeeded();
        hasStoragePermissions();
        requestStoragePermissions();

        // The completion callback only logs each adapter's description and latency; the banner and
        // interstitial loads below do not wait for it.
        AdsInitializer.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationComplete(InitializationResult initializationStatus) {
                Map<String, AdapterState> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterState status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(),
                            status.getLatency()));
                }

            }
        });
        // Uses the id from R.string.unity_id. The listener set next has empty handlers, and it
        // stays in place until an Album click takes the UnityAds branch and replaces it.
        UnityAds.initialize(PE_MainActivity.this, getString(R.string.unity_id), testMode);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });



        adRequestExtras = new Bundle();
        adContainer =  (RelativeLayout) findViewById(R.id.linerdata);
        bottomBannerLayout = (LinearLayout) findViewById(R.id.bottomBanner);
        adView = (AdView) findViewById(R.id.adView);
        // Checked once at creation; without a network both ad views are hidden and no banner
        // request is made, but the interstitial loads below still run.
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
                    if (mainBannerView == null) {
                        mainBannerView = new BannerView(PE_MainActivity.this, PE_MainActivity.this.getString(R.string.banner_id), new UnityBannerSize(320, 50));
                        bottomBannerLayout.addView(mainBannerView);
                    }
                    mainBannerView.load();

                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        // Started here so an ad may already be loaded by the time the user picks an image or taps
        // Album.
        loadInterstitialAd(adRequestExtras);

        // This is the placement that the Album handler checks with UnityAds.isReady.
        UnityAds.load(getString(R.string.interstitial));

        setupClickListeners();

    }
    @Override
    public void onDestroy() {
        // mainBannerView exists only if the primary banner failed at least once, so each view is
        // checked on its own.
        if (adView != null) {
            adView.destroy();
        }
        if (mainBannerView != null) {
            mainBannerView.destroy();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 1 matches the code used by requestStoragePermissions, and both entries must be
        // granted for the success toast.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
