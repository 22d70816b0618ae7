/*
 * Shows the bitmap left by the crop step and lets the user layer pixel, 3D and flare overlays,
 * ColorEffects filters, a palette tint, flip and rotation, and drawable and text stickers over it,
 * then captures the composed frame as a trimmed JPEG and opens a share screen. onCreate sets up
 * banner and interstitial ads, calls setupViews, which loads the default pixel list and binds the
 * filter thumbnails, and then wires the sticker, colour, font and text-dialog lists through
 * RecyclerItemClickListener. One onClick switch handles back, save, the bottom tabs and the
 * thumbnails; each tab case resets the highlights, shows one indicator icon and swaps the panel
 * below. Shared state lives in fields: effectResIds and currentAdapter are replaced together on
 * each list switch, lightMode routes frame-list picks to lightImageView, and currentTextSticker
 * must exist before text colour or font changes. Saving runs getTrimmedBitmap, then
 * saveImageInCache, then showInterstitialThenShare, in that order.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_view.PE_HorizontalListView;
import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.banners.BannerAdRequest;
import com.appnext.sdk.adapters.admob.ads.AppnextAdMobCustomEventInterstitial;
import com.appnext.sdk.adapters.admob.banners.AppnextAdMobBannerAdapter;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.PictureFolder;
import unnamed.FullScreenCallback;
import unnamed.AdLoadError;
import unnamed.ColorPalette;
import unnamed.ColorAdapter;
import unnamed.InterstitialAdUnit;
import unnamed.StickerAdapter;
import unnamed.AdShowError;
import unnamed.InterstitialLoadCallback;
import unnamed.FontAdapter;
import unnamed.FrameAdapter;
import unnamed.BannerAdListener;
import androidx.core.content.ContextCompat;
import unnamed.LightFrameAdapter;
import unnamed.xn;
import androidx.appcompat.app.AlertDialog;
import unnamed.StickerImageView;
import unnamed.AdRequestSpec;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ColorEffects;

/**
 * WrongConstant is the lint check for raw ints passed where a fixed set of constants is expected;
 * this class calls setVisibility with the literals 0 and 8, which are View.VISIBLE and View.GONE.
 */
@SuppressLint({"WrongConstant"})
public class PE_ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    // Static, so it keeps the last capture after this activity is gone; it holds the full
    // untrimmed snapshot of frm_Main, not the trimmed bitmap that gets saved.
    public static Bitmap finalBitmap;
    // Absolute path of the last JPEG written by saveImageInCache, or null after a failed write;
    // the save case opens sharing only when it is not null.
    public static String savedImagePath;
    // Position last tapped in frameList, in whichever of the pixel, 3D or flare lists was showing.
    // It is static and is not reset when another list replaces the adapter, so 20 from the pixel
    // list stays 20 while the six-item flare list is shown.
    public static int selectedFrameIndex;
    // Static and mutable, so any change to it is seen by every instance of this activity and
    // outlives it; the sticker menu adapter and its tap handler both index this same list.
    public static ArrayList<Integer> stickerResIds = new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.pe_a1), Integer.valueOf(R.drawable.pe_a2), Integer.valueOf(R.drawable.pe_a3), Integer.valueOf(R.drawable.pe_a4), Integer.valueOf(R.drawable.pe_a8), Integer.valueOf(R.drawable.pe_a6), Integer.valueOf(R.drawable.pe_a7), Integer.valueOf(R.drawable.pe_a9), Integer.valueOf(R.drawable.pe_a10), Integer.valueOf(R.drawable.pe_a22), Integer.valueOf(R.drawable.pe_a12), Integer.valueOf(R.drawable.pe_a21), Integer.valueOf(R.drawable.pe_a14), Integer.valueOf(R.drawable.pe_a15), Integer.valueOf(R.drawable.pe_a16), Integer.valueOf(R.drawable.pe_a17), Integer.valueOf(R.drawable.pe_a18), Integer.valueOf(R.drawable.pe_a19), Integer.valueOf(R.drawable.pe_a20), Integer.valueOf(R.drawable.pe_b1), Integer.valueOf(R.drawable.pe_b2), Integer.valueOf(R.drawable.pe_b3), Integer.valueOf(R.drawable.pe_b4), Integer.valueOf(R.drawable.pe_b15), Integer.valueOf(R.drawable.pe_b6), Integer.valueOf(R.drawable.pe_b7), Integer.valueOf(R.drawable.pe_b8), Integer.valueOf(R.drawable.pe_b9), Integer.valueOf(R.drawable.pe_b10), Integer.valueOf(R.drawable.pe_b16), Integer.valueOf(R.drawable.pe_b12), Integer.valueOf(R.drawable.pe_b14), Integer.valueOf(R.drawable.pe_l7), Integer.valueOf(R.drawable.pe_l8), Integer.valueOf(R.drawable.pe_l9), Integer.valueOf(R.drawable.pe_l10), Integer.valueOf(R.drawable.pe_l11), Integer.valueOf(R.drawable.pe_l12), Integer.valueOf(R.drawable.pe_l13), Integer.valueOf(R.drawable.pe_l14), Integer.valueOf(R.drawable.pe_l15), Integer.valueOf(R.drawable.pe_l16), Integer.valueOf(R.drawable.pe_l17), Integer.valueOf(R.drawable.pe_l18), Integer.valueOf(R.drawable.pe_l19), Integer.valueOf(R.drawable.pe_l20), Integer.valueOf(R.drawable.pe_l21), Integer.valueOf(R.drawable.pe_s10), Integer.valueOf(R.drawable.pe_s11), Integer.valueOf(R.drawable.pe_s12), Integer.valueOf(R.drawable.pe_s13), Integer.valueOf(R.drawable.pe_s14), Integer.valueOf(R.drawable.pe_s15), Integer.valueOf(R.drawable.pe_s16), Integer.valueOf(R.drawable.pe_s17), Integer.valueOf(R.drawable.pe_s18), Integer.valueOf(R.drawable.pe_s19), Integer.valueOf(R.drawable.pe_s20), Integer.valueOf(R.drawable.pe_wedding01), Integer.valueOf(R.drawable.pe_wedding02), Integer.valueOf(R.drawable.pe_wedding03), Integer.valueOf(R.drawable.pe_wedding04), Integer.valueOf(R.drawable.pe_wedding05), Integer.valueOf(R.drawable.pe_wedding06), Integer.valueOf(R.drawable.pe_wedding07), Integer.valueOf(R.drawable.pe_wedding08), Integer.valueOf(R.drawable.pe_wedding09), Integer.valueOf(R.drawable.pe_wedding10), Integer.valueOf(R.drawable.pe_wedding11), Integer.valueOf(R.drawable.pe_wedding12), Integer.valueOf(R.drawable.pe_wedding13), Integer.valueOf(R.drawable.pe_wedding14), Integer.valueOf(R.drawable.pe_wedding15), Integer.valueOf(R.drawable.pe_wedding16), Integer.valueOf(R.drawable.pe_wedding17), Integer.valueOf(R.drawable.pe_wedding18), Integer.valueOf(R.drawable.pe_wedding19), Integer.valueOf(R.drawable.pe_wedding20), Integer.valueOf(R.drawable.pe_wedding21), Integer.valueOf(R.drawable.pe_wedding22)}));
    // Banner area; shown only when isNetworkAvailable was true in onCreate, otherwise set to GONE
    // together with adView.
    public RelativeLayout adContainer;
    public AdView adView;
    public LinearLayout bottomBannerLayout;
    // Null until the first banner load failure, when the fallback listener creates it and adds it
    // to bottomBannerLayout; onDestroy checks for null before destroying it.
    public BannerView unityBannerView;
    public StickerView stickerView;
    public ArrayList<View> stickerViewArrayList;
    public ImageView addTextImage;
    public LinearLayout addTextButton;
    public TextView addTextLabel;
    // Extras bundle for the banner request, filled in onCreate only when online, with a
    // BannerAdRequest under the key AppNextBannerAdRequestKey; the same bundle is also passed to
    // loadInterstitialAd.
    public Bundle adBundle;
    // effect1 to effect22 and effectOriginal are the 23 filter thumbnails. bindEffectThumbnails
    // finds them and sets their previews, so they are null until setupViews ends and
    // resetBorderColors must not run before then.
    public RoundedImageView effect1;
    public RoundedImageView effect10;
    public RoundedImageView effect11;
    public RoundedImageView effect12;
    public RoundedImageView effect13;
    public RoundedImageView effect14;
    public RoundedImageView effect15;
    public RoundedImageView effect16;
    public RoundedImageView effect17;
    public RoundedImageView effect18;
    public RoundedImageView effect19;
    public RoundedImageView effect2;
    public RoundedImageView effect20;
    public RoundedImageView effect21;
    public RoundedImageView effect22;
    public RoundedImageView effect3;
    // The nine tab icon fields are indicators under the tabs: each tab case in onClick makes its
    // own one VISIBLE and the other eight INVISIBLE, so the hidden ones keep their space in the
    // layout.
    public ImageView effectTabIcon;
    public TextView effectTabLabel;
    // The tab image and label pairs are tinted with R.color.selection for the tapped tab, after
    // resetTabColors has set all nine pairs back to black.
    public ImageView effectTabImage;
    public RoundedImageView effect4;
    public RoundedImageView effect5;
    public RoundedImageView effect6;
    public RoundedImageView effect7;
    public RoundedImageView effect8;
    public RoundedImageView effect9;
    public RoundedImageView effectOriginal;
    // Adapter currently attached to frameList; it is replaced together with effectResIds whenever
    // a list is swapped in, and notified when selectedFrameIndex changes.
    public BaseAdapter currentAdapter;
    public LinearLayout detailLayout;
    public LinearLayout effectListLayout;
    // Drawable ids behind the frame list. Each load method assigns a new list instead of clearing
    // the old one, so the list object handed to an earlier adapter still holds the earlier ids.
    public ArrayList<Integer> effectResIds;
    public LinearLayout filterTab;
    public ImageView filterTabIcon;
    public TextView filterTabLabel;
    public ImageView filterTabImage;
    public LinearLayout colorTab;
    public ImageView colorTabIcon;
    public TextView colorTabLabel;
    public ImageView colorTabImage;
    public LinearLayout flipTab;
    public ImageView flipTabIcon;
    public TextView flipTabLabel;
    public ImageView flipTabImage;
    public LinearLayout threeDTab;
    public ImageView threeDTabIcon;
    public TextView threeDTabLabel;
    public ImageView threeDTabImage;
    // Overlay that receives flare picks while lightMode is true; nothing in this class clears it,
    // so a chosen flare stays when another list is shown.
    public ImageView lightImageView;
    public LinearLayout lightTab;
    public ImageView glareTabIcon;
    public TextView glareTabLabel;
    public ImageView glareTabImage;
    public FrameLayout frm_Main;
    public PE_HorizontalListView frameList;
    // Overlay for pixel and 3D picks; it starts as pe_pixel_01, is tinted white on each pick, and
    // takes the palette colour chosen in recyclerview_color.
    public ImageView frameImageView;
    public ImageView backButton;
    public LinearLayout overviewTab;
    public LinearLayout rotateTab;
    public ImageView rotateTabIcon;
    public TextView rotateTabLabel;
    public ImageView rotateTabImage;
    public TextView saveButton;
    // Shows the cropped bitmap. Flip and rotate change this view's rotation properties, and the
    // ColorEffects calls in onClick receive this view, so the bitmap object from the crop step is
    // only displayed here.
    public ImageView originalImageView;
    public LinearLayout stickerTab;
    public ImageView stickerTabIcon;
    public TextView stickerTabLabel;
    public ImageView stickerTabImage;
    public ImageView textTabIcon;
    public TextView textTabLabel;
    public ImageView textTabImage;
    public LinearLayout textTab;
    public FrameLayout stickerFrame;
    // Text tools row (add text, colour, style); only the text tab makes it VISIBLE, and every
    // other tab case sets it GONE.
    public LinearLayout textToolsPanel;
    public LinearLayout lin_Text_Color;
    public RelativeLayout relativeTextColor;
    public RelativeLayout relativeTextStyle;
    public LinearLayout lin_Text_Style;
    public ImageView imColor_text;
    public ImageView imTextStyle;
    public TextView txtColor_text;
    public TextView txt_TextStyle;
    public RecyclerView recyclerview_color_Text;
    public RecyclerView recyclerStickerMenu;
    public RecyclerView recyclerview_text;
    public RecyclerView recyclerview_color;
    public final Context context = this;
    // Text sticker that the colour and font pickers change. It stays null until the first
    // non-empty confirm in the add-text dialog, and lin_Text_Color and lin_Text_Style refuse to
    // open their panels while it is null.
    public TextSticker currentTextSticker;
    public EditText text;
    // Used as currentTextSticker only when editTextMode is not 0.
    public TextSticker lastTextSticker;
    // Replaced by a new dialog on each add-text click; the done button's listener dismisses
    // whichever dialog this field holds when the listener runs.
    public AlertDialog textDialog;
    // Flip state: true while originalImageView's rotationY is 0 or 360, false after it has been
    // set to 180.
    public boolean isFacingForward = true;
    // Loaded interstitial, or null when loading failed, has not finished, or the ad has already
    // been shown; showInterstitialThenShare branches on it.
    public InterstitialAdUnit interstitialAd;
    // Read by the save and frm_Main cases, which take it out of edit mode when it is not null.
    public StickerImageView currentSticker;
    public String[] allAssetsFontName = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf",
            "font6.TTF", "font7.ttf", "font8.ttf", "font9.ttf", "font10.TTF", "font11.ttf", "font12.ttf", "font14.TTF", "font16.TTF", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf"};
    // True from a click on the light tab until the pixel or 3D list replaces the flare list.
    public boolean lightMode = false;
    // Next rotate step, 1 to 4. Each rotate click sets step times 90 degrees and advances,
    // wrapping from 4 back to 1; with the value 3, a click sets 270 degrees and stores 4.
    public int rotationStep = 1;
    // Starts at 0 and is read only by the add-text dialog's done button.
    public int editTextMode = 0;
    public int whiteColor;

    // Turns raw touches on a RecyclerView into item tap and long-press callbacks that carry the
    // adapter position of the touched child, without consuming the touches, so scrolling keeps
    // working.
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        public OnItemClickListener listener;
        public GestureDetector gestureDetector;

        /**
         * Callbacks get the child view under the finger and its getChildAdapterPosition result;
         * the listeners in onCreate use that position to index the same list their adapter was
         * built from.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int i);

            void onItemLongClick(View view, int i);
        }

        /**
         * Long presses are looked up in the recyclerView passed here, while taps are looked up in
         * the RecyclerView that delivers the event to onInterceptTouchEvent.
         */
        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes gestureDetector.onTouchEvent report true for the up event
                // of a single tap, which is the signal onInterceptTouchEvent waits for before
                // firing onItemClick.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }


                // Fired by the detector once the finger has stayed down long enough; a press
                // between items, where no child is found, or a missing listener is ignored.
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        /**
         * Every event on the list passes through here before the RecyclerView handles it. Because
         * of the short-circuit order, the detector is fed only while a child is under the finger
         * and a listener is set; on a tap's up event it returns true and the click fires with that
         * child's position.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
            View childView = view.findChildViewUnder(event.getX(), event.getY());
            if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
                listener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Never intercepting leaves scrolling and child touch handling to the RecyclerView,
            // which also means onTouchEvent below is never called for this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        /**
         * Requests from children to stop interception need no action, since this listener
         * intercepts nothing.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    // Static accessors for these fields. The frame-list listener in setupViews reads lightMode and
    // effectResIds through them, and each returns the field's value at the time of the call, so a
    // swapped list or adapter is seen at once.
    public static ImageView getFrameImageView(PE_ImageEditingActivity editor) {
        return editor.frameImageView;
    }

    public static BaseAdapter getCurrentAdapter(PE_ImageEditingActivity editor) {
        return editor.currentAdapter;
    }

    // Makes detailLayout visible and slides it up into place. showFilterList, showThreeDEffects,
    // showLightEffects and showOverviewEffects all call it, so each list switch replays the slide.
    public void showDetailPanel() {
        this.detailLayout.setVisibility(0);
        // TranslateAnimation deltas are offsets from detailLayout's laid-out position: it starts
        // overviewTab.getY() + 70 px down and ends overviewTab.getY() px down. With overviewTab at
        // Y 0, the panel moves from 70 px below up to its place.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, this.overviewTab.getY() + 70, this.overviewTab.getY());
        anim.setDuration(300);
        // fillAfter keeps the end offset after the 300 ms run, instead of dropping the transform
        // when the animation ends.
        anim.setFillAfter(true);
        this.detailLayout.startAnimation(anim);
    }

    // True when the connectivity service reports an active network that is connected or
    // connecting; getActiveNetworkInfo returns null when there is no network, and that gives
    // false.
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) PE_ImageEditingActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checked once, in onCreate, to decide whether the banner is requested at all.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Finds the header, tab and overlay views, registers this activity as their click listener,
    // fills frameList with the pixel list and binds the filter thumbnails. onCreate calls it after
    // setContentView, and the tab icon fields that onClick needs are found only after it returns.
    public final void setupViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        // Hidden at first; showOverviewEffects at the end of this method makes it visible again
        // with the slide animation.
        detailLayout.setVisibility(8);
        effectListLayout = (LinearLayout) findViewById(R.id.ll_effect_list);
        // The filter thumbnail strip; only showFilterList makes it visible.
        effectListLayout.setVisibility(8);
        overviewTab = (LinearLayout) findViewById(R.id.ll_overview);
        overviewTab.setOnClickListener(this);
        textTab = (LinearLayout) findViewById(R.id.ll_text);
        textTab.setOnClickListener(this);
        colorTab = (LinearLayout) findViewById(R.id.ll_color);
        colorTab.setOnClickListener(this);
        threeDTab = (LinearLayout) findViewById(R.id.ll_three_d);
        threeDTab.setOnClickListener(this);
        lightTab = (LinearLayout) findViewById(R.id.ll_light);
        lightTab.setOnClickListener(this);
        frm_Main = (FrameLayout) findViewById(R.id.frm_Main);
        filterTab = (LinearLayout) findViewById(R.id.ll_filter);
        filterTab.setOnClickListener(this);
        stickerTab = (LinearLayout) findViewById(R.id.ll_sticker);
        stickerTab.setOnClickListener(this);
        rotateTab = (LinearLayout) findViewById(R.id.ll_Rotate);
        rotateTab.setOnClickListener(this);
        flipTab = (LinearLayout) findViewById(R.id.ll_Flip);
        flipTab.setOnClickListener(this);
        frameList = (PE_HorizontalListView) findViewById(R.id.hl_Frm);
        originalImageView = (ImageView) findViewById(R.id.org_Img);
        // Displays the static bitmap left by PE_CropActivity, so this screen depends on the crop
        // step having run in the same process.
        originalImageView.setImageBitmap(PE_CropActivity.croppedBitmap);
        // If croppedBitmap is null, toString here throws a NullPointerException and onCreate
        // stops.
        Log.e("#bit", PE_CropActivity.croppedBitmap.toString());
        stickerFrame = (FrameLayout) findViewById(R.id.fl_Sticker);
        frameImageView = (ImageView) findViewById(R.id.Img_Frm);
        lightImageView = (ImageView) findViewById(R.id.Img_light);
        // Starting overlay; it is the third entry (index 2) of loadPixelEffectIds, while
        // selectedFrameIndex starts at 0.
        frameImageView.setImageResource(R.drawable.pe_pixel_01);
        // Handles picks from whichever list is in frameList at the time of the tap.
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list behind the showing adapter, which is the list
                // effectResIds holds, since loadEffectAdapter, showThreeDEffects and
                // showLightEffects each assign both together.
                selectedFrameIndex = position;
                // Redraws the adapter's items after the static index changes.
                currentAdapter.notifyDataSetChanged();
                // lightMode picks the overlay: flare picks go to lightImageView, and pixel and 3D
                // picks go to frameImageView.
                if (isLightMode(PE_ImageEditingActivity.this)) {
                    lightImageView.setImageResource((Integer) getEffectResIds(PE_ImageEditingActivity.this).get(position));
                } else{
                    frameImageView.setImageResource((Integer) getEffectResIds(PE_ImageEditingActivity.this).get(position));
                    // Setting white here replaces any colour picked from recyclerview_color, so
                    // each new frame starts white until a colour is chosen again.
                    frameImageView.setColorFilter(ContextCompat.getColor(context, R.color.white));
                }

            }
        });
        // loadEffectAdapter fills frameList here and showOverviewEffects calls it again, so the
        // pixel list is built twice at startup; bindEffectThumbnails must run before anything
        // calls resetBorderColors.
        loadEffectAdapter();
        showOverviewEffects();
        bindEffectThumbnails();
    }

    // Passes PictureFolder.name, the same folder name that saveImageInCache appends under the
    // public Pictures directory.
    public final void initSaveDirectory() {
        PictureFolder.create(PictureFolder.name);
    }

    // Captures frm_Main as drawn, stores that snapshot in finalBitmap, and returns the smallest
    // sub-bitmap that holds every pixel whose ARGB value is not 0.
    public final Bitmap getTrimmedBitmap() {
        // The drawing cache is turned on only for the capture and turned off again once
        // createBitmap has been built from it.
        frm_Main.setDrawingCacheEnabled(true);
        Bitmap tmpBitmap = Bitmap.createBitmap(frm_Main.getDrawingCache());
        // Bitmap.setConfig exists only from API 19, hence the SDK check.
        if (Build.VERSION.SDK_INT >= 19) {
            tmpBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        frm_Main.setDrawingCacheEnabled(false);
        // finalBitmap gets the untrimmed capture; only the returned value is cropped.
        finalBitmap = tmpBitmap;
        int height = tmpBitmap.getHeight();
        int width = tmpBitmap.getWidth();
        // top and left start at the far edge and shrink toward the first hit. right and bottom
        // hold distances from the far edge (width - 1 - x, height - 1 - y), so they shrink as hits
        // move right or down. For width 100 with hits from x=10 to x=89: left = 10, right = 100 - 1
        // - 89 = 10, and the box is 80 wide.
        int top = height;
        int bottom = top;
        int left = width;
        int right = left;
        // Shrink the borders to the outermost non-transparent pixels
        for (int x = 0; x < width; x++) {
            // Scans column by column, calling getPixel width times height times. Only an ARGB
            // value of exactly 0 counts as empty, so a pixel with alpha 0 but non-zero colour bits
            // still widens the box.
            for (int y = 0; y < height; y++) {
                if (tmpBitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (width - 1 - x < right) {
                        right = width - 1 - x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - 1 - y < bottom) {
                        bottom = height - 1 - y;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // For height 50 with hits from y 5 to 44, top is 5 and bottom is 50 - 1 - 44 = 5, so the
        // crop is 40 high and starts at row 5. With no hit at all, left and right both stay at
        // width, the width argument is negative, and Bitmap.createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(tmpBitmap, left, top, (width - left) - right, (height - top) - bottom);
    }

    // Builds an interstitial request that carries the Appnext configuration as network extras and
    // loads the unit named by R.string.interstitial_full_screen. The result arrives later through
    // the callback, so interstitialAd stays null until then, and a save made before that goes
    // straight to sharing.
    public final void loadInterstitialAd(Bundle adBundle) {

        // Serialized into the extras bundle below under the key AppnextConfiguration.
        InterstitialConfig config = new InterstitialConfig();
        config.setButtonColor("#6AB344");
        config.setPostback("Your_Postback_Params");
        config.setCategories("Photography, Puzzle,Tools,Lifestyle,Weather,Action,Adventure,Music,Productivity");
        config.setSkipText("Skip");
        config.setMute(false);
        config.setAutoPlay(true);
        config.setCreativeType("managed");
        config.setOrientation("not_set");

        Bundle interstitialBundle = new Bundle();
        interstitialBundle.putSerializable("AppnextConfiguration", config);

        // The extras bundle is keyed to AppnextAdMobCustomEventInterstitial in the request.
        AdRequestSpec adRequest = new AdRequestSpec.Builder()
                .addNetworkExtrasBundle(AppnextAdMobCustomEventInterstitial.class,interstitialBundle)
                .build();
        InterstitialAdUnit.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                Log.e("#faiii", loadAdError.getMessage());
                // A failed load leaves no ad, so showInterstitialThenShare opens the share screen
                // directly.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAdUnit interstitialAd) {
                // The callback parameter shadows the field, so the outer this is needed to store
                // the loaded ad.
                PE_ImageEditingActivity.this.interstitialAd = interstitialAd;
                Log.e("#losas", "onAdLoaded");
            }
        });
    }


    // Order matters: setContentView comes before any findViewById, the ad views before the network
    // check, setupViews before the tab and text tool lookups, and each RecyclerView gets its
    // adapter before its touch listener can report positions.
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        whiteColor = getResources().getColor(R.color.white);

        setContentView( R.layout.pe_activity_image_editing);
        adBundle = new Bundle();
        adContainer = findViewById(R.id.linerdata);
        bottomBannerLayout = findViewById(R.id.bottomBanner);
        adView = findViewById(R.id.adView);
        // Offline, no banner request is made and the banner views are hidden. Online, the AdMob
        // banner loads, and a failure switches to the Unity banner through the listener below.
        if (isNetworkAvailable()){
            adContainer.setVisibility(View.VISIBLE);
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerAdRequest.setCategories("Photography, Puzzle,Tools,Lifestyle,Weather,Action,Adventure");
            bannerAdRequest.setPostback("Postback string");
            // The banner request object travels in adBundle under this key, attached for
            // AppnextAdMobBannerAdapter in the request built next.
            adBundle.putSerializable("AppNextBannerAdRequestKey",bannerAdRequest);
            AdRequestSpec adRequest = new AdRequestSpec.Builder()
                    .addNetworkExtrasBundle(AppnextAdMobBannerAdapter.class,adBundle)
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(AdLoadError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("#faill",loadAdError.getMessage());
                    // Fall back to a Unity banner when the AdMob banner fails
                    bottomBannerLayout.setVisibility(View.VISIBLE);
                    // A 320x50 BannerView is created and added on the first failure callback and
                    // loaded again on each later one.
                    if (unityBannerView == null) {
                        unityBannerView = new BannerView(PE_ImageEditingActivity.this,getString(R.string.banner_id),new UnityBannerSize(320,50));
                        bottomBannerLayout.addView(unityBannerView);
                    }
                    unityBannerView.load();
                }
            });
        } else {
            // Both the container and the AdView are set GONE so they take no layout space.
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        // Both interstitial loads start whether or not the network check passed.
        loadInterstitialAd(adBundle);
        UnityAds.load(getString(R.string.interstitial));

        stickerViewArrayList = new ArrayList<>();
        // setupViews needs the content view set above; none of the fields looked up after it are
        // used inside setupViews.
        setupViews();
        initSaveDirectory();

        // Sticker canvas that both drawable and text stickers are added to.
        this.stickerView = (StickerView) findViewById(R.id.stickerview2);
        // Lookups for the nine tab indicators, tab labels and tab images that onClick and
        // resetTabColors use.
        effectTabIcon = (ImageView) findViewById(R.id.el_Effect);
        threeDTabIcon = (ImageView) findViewById(R.id.el_3d);
        colorTabIcon = (ImageView) findViewById(R.id.el_Color);
        glareTabIcon = (ImageView) findViewById(R.id.el_Glare);
        filterTabIcon = (ImageView) findViewById(R.id.el_Filter);
        textTabIcon = (ImageView) findViewById(R.id.el_Text);
        stickerTabIcon = (ImageView) findViewById(R.id.el_Sticker);
        rotateTabIcon = (ImageView) findViewById(R.id.el_Rotate);
        flipTabIcon = (ImageView) findViewById(R.id.el_Flip);
        effectTabLabel = (TextView) findViewById(R.id.txtEffect);
        threeDTabLabel = (TextView) findViewById(R.id.txt3d);
        colorTabLabel = (TextView) findViewById(R.id.txtColor);
        glareTabLabel = (TextView) findViewById(R.id.txtGlare);
        filterTabLabel = (TextView) findViewById(R.id.txtFilter);
        textTabLabel = (TextView) findViewById(R.id.txtText);
        stickerTabLabel = (TextView) findViewById(R.id.txtSticker);
        rotateTabLabel = (TextView) findViewById(R.id.txtRotate);
        flipTabLabel = (TextView) findViewById(R.id.txtFlip);

        effectTabImage = (ImageView) findViewById(R.id.imgEffect);
        threeDTabImage = (ImageView) findViewById(R.id.img3D);
        colorTabImage = (ImageView) findViewById(R.id.imgColor);
        glareTabImage = (ImageView) findViewById(R.id.imgGlare);
        filterTabImage = (ImageView) findViewById(R.id.imgFilter);
        textTabImage = (ImageView) findViewById(R.id.imgText);
        stickerTabImage = (ImageView) findViewById(R.id.imgSticker);
        rotateTabImage = (ImageView) findViewById(R.id.imgRotate);
        flipTabImage = (ImageView) findViewById(R.id.imgFlip);
        // Text tools: the add button, the colour and style toggles, and the two panels they switch
        // between.
        textToolsPanel = (LinearLayout) findViewById(R.id.main_liner_text);
        addTextButton = (LinearLayout) findViewById(R.id.lin_addText);
        relativeTextColor = (RelativeLayout) findViewById(R.id.RelativeColor);
        lin_Text_Color = (LinearLayout) findViewById(R.id.lin_Text_Color);
        relativeTextStyle = (RelativeLayout) findViewById(R.id.RelativeStyle);
        lin_Text_Style = (LinearLayout) findViewById(R.id.lin_Styles);
        addTextImage = (ImageView) findViewById(R.id.imAddText);
        imColor_text = findViewById(R.id.imColor_text);
        imTextStyle = findViewById(R.id.imTextStyle);
        addTextLabel = (TextView) findViewById(R.id.txtAddtext);
        txtColor_text = (TextView) findViewById(R.id.txtColor_text);
        txt_TextStyle = (TextView) findViewById(R.id.txt_TextStyle);

        // Horizontal sticker strip built from stickerResIds; only the sticker tab shows it.
        recyclerStickerMenu = (RecyclerView)findViewById(R.id.recyclerStickerMenu);
        recyclerStickerMenu.setLayoutManager(new LinearLayoutManager(PE_ImageEditingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerMenuAdapter = new StickerAdapter(PE_ImageEditingActivity.this,stickerResIds);
        recyclerStickerMenu.setAdapter(stickerMenuAdapter);
        recyclerStickerMenu.addOnItemTouchListener(new RecyclerItemClickListener(PE_ImageEditingActivity.this, recyclerStickerMenu, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // position indexes stickerResIds, the same list the StickerAdapter was built from.
                // Reordering the list changes the menu and the added sticker together.
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),stickerResIds.get(position));
                // Each tap adds a new DrawableSticker, so tapping the same item twice gives two
                // stickers.
                stickerView.addSticker(new DrawableSticker(drawable));
            }

            public void onItemLongClick(View view, int position) {
            }
        }));

        // Palette that tints frameImageView; the colour tab shows it.
        this.recyclerview_color = (RecyclerView) findViewById(R.id.recyclerview_color);
        this.recyclerview_color.setLayoutManager(new LinearLayoutManager(PE_ImageEditingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter textColorAdapter = new ColorAdapter(PE_ImageEditingActivity.this, new ColorPalette());
        this.recyclerview_color.setAdapter(textColorAdapter);
        this.recyclerview_color.addOnItemTouchListener(new RecyclerItemClickListener(PE_ImageEditingActivity.this, this.recyclerview_color, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // A new ColorPalette is built on each tap and indexed by position, so its order
                // must match the palette given to the adapter above.
                frameImageView.setColorFilter(new ColorPalette().get(position).getColor());
            }

            public void onItemLongClick(View view, int position) {
            }
        }));
        // Second palette, for the colour of the current text sticker; it sits inside
        // relativeTextColor.
        this.recyclerview_color_Text = (RecyclerView) findViewById(R.id.recyclerview_color_Text);
        this.recyclerview_color_Text.setLayoutManager(new LinearLayoutManager(PE_ImageEditingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter textColorAdapter1 = new ColorAdapter(PE_ImageEditingActivity.this, new ColorPalette());
        this.recyclerview_color_Text.setAdapter(textColorAdapter1);
        this.recyclerview_color_Text.addOnItemTouchListener(new RecyclerItemClickListener(PE_ImageEditingActivity.this, this.recyclerview_color, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Needs currentTextSticker to be non-null. relativeTextColor is only made visible
                // once a text sticker exists (see lin_Text_Color). The same object is passed to
                // stickerView.replace after its colour changes.
                currentTextSticker.setTextColor(new ColorPalette().get(position).getColor());
                stickerView.replace(currentTextSticker);
            }

            public void onItemLongClick(View view, int position) {
            }
        }));
        // Highlights the add-text tool and opens a dialog with an EditText; the sticker is made
        // only when the dialog's done button is pressed.
        addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears both the text-tool and the filter-thumbnail highlights before marking
                // this tool.
                resetBorderColors();
                addTextImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                addTextLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                AlertDialog.Builder builder = new AlertDialog.Builder(PE_ImageEditingActivity.this);
                // android.R.id.content only supplies layout parameters for the inflated view;
                // false keeps the view from being attached there, since the dialog hosts it.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.pe_text_dialog_two, viewGroup, false);
                builder.setView(dialogView);
                textDialog = builder.create();
                textDialog.show();
                ImageView close = (ImageView) dialogView.findViewById(R.id.btn_done);
                // text is a field, so the done listener reads the EditText of the most recent
                // dialog.
                text = (EditText) dialogView.findViewById(R.id.editText);

                close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        textDialog.dismiss();
                        // Empty input closes the dialog without touching any sticker. editTextMode
                        // 0 creates a new TextSticker; any other value reuses lastTextSticker and
                        // passes it to stickerView.addSticker again. Every confirmed text is reset to centred
                        // alignment and black.
                        if (!text.getText().toString().equals("")) {
                            if (editTextMode == 0){
                                currentTextSticker = new TextSticker(PE_ImageEditingActivity.this);
                            }else{
                                currentTextSticker = lastTextSticker;
                            }

                            currentTextSticker.setText(text.getText().toString());
                            currentTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            currentTextSticker.setTextColor(Color.BLACK);
                            // resizeText runs after text, alignment and colour are set, so any
                            // sizing it does sees the final text.
                            currentTextSticker.resizeText();
                            stickerView.addSticker(currentTextSticker);
                            Log.e("sticker", String.valueOf(currentTextSticker));
                        }
                    }
                });
            }
        });

        // Font strip; items come from createFontList, and a tap changes the current text sticker's
        // typeface.
        this.recyclerview_text = (RecyclerView) findViewById(R.id.recyclerview_text);
        this.recyclerview_text.setLayoutManager(new LinearLayoutManager(PE_ImageEditingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontStyleAdapter = new FontAdapter(PE_ImageEditingActivity.this, createFontList());
        this.recyclerview_text.setAdapter(fontStyleAdapter);
        this.recyclerview_text.addOnItemTouchListener(new RecyclerItemClickListener(PE_ImageEditingActivity.this, this.recyclerview_text, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // createFontList builds a fresh list on every call, so the tapped position is
                // resolved against a new copy. Its order must stay identical to the list handed to
                // the FontAdapter. Typeface.createFromAsset throws if the named file is not in
                // assets.
                Typeface textTypeFace = Typeface.createFromAsset(getAssets(), createFontList().get(position).getFile());
                currentTextSticker.setTypeface(textTypeFace);
                stickerView.replace(currentTextSticker);
            }

            public void onItemLongClick(View view, int position) {
            }
        }));

        // Opens the text colour panel and hides the style panel; the null check stops the colour
        // list from calling setTextColor on a missing sticker.
        lin_Text_Color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentTextSticker == null){
                    Toast.makeText(getApplicationContext(),"Please First Add Text" ,Toast.LENGTH_SHORT).show();
                }else {
                    resetBorderColors();
                    imColor_text.setColorFilter(getResources().getColor(R.color.selection));
                    txtColor_text.setTextColor(getResources().getColor(R.color.selection));

                    relativeTextColor.setVisibility(View.VISIBLE);
                    relativeTextStyle.setVisibility(View.GONE);

                }
            }
        });
        // Same as the colour toggle, but for the font panel; the null check protects the font
        // list's use of currentTextSticker.
        lin_Text_Style.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentTextSticker == null){
                    Toast.makeText(getApplicationContext(),"Please First Add Text" ,Toast.LENGTH_SHORT).show();
                }else {
                    resetBorderColors();
                    imTextStyle.setColorFilter(getResources().getColor(R.color.selection));
                    txt_TextStyle.setTextColor(getResources().getColor(R.color.selection));

                    relativeTextColor.setVisibility(View.GONE);
                    relativeTextStyle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Replaces effectResIds with the 33 pixel overlays in display order; positions in frameList
    // index this order.
    public final void loadPixelEffectIds() {
        effectResIds = new ArrayList<>();
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_2));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_3));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_01));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_02));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_03));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_4));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_6));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_7));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_8));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_04));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_05));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_06));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_9));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_13));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_14));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_15));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_16));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_17));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_18));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_19));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_20));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_21));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_22));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_23));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_24));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_25));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_26));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_27));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_28));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_31));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_32));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_33));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_34));
    }

    // Replaces effectResIds with the 13 3D, mask and splash overlays shown by the 3D tab.
    public final void loadThreeDEffectIds() {
        effectResIds = new ArrayList<>();
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_bg_3d_1_black));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_bg_3d_3_black));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_bg_3d_4_black));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_bg_3d_5_black));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_bg_3d_6_black));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_mask_1));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_pixel_mask_2));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_06));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_01));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_02));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_03));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_04));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_splash_05));
    }

    // Replaces effectResIds with the 6 flare overlays that showLightEffects puts into a
    // LightFrameAdapter.
    public final void loadFlareEffectIds() {
        effectResIds = new ArrayList<>();
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_06));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_02));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_03));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_04));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_05));
        effectResIds.add(Integer.valueOf((int) R.drawable.pe_flare_01));
    }

    // Builds a FrameAdapter on a fresh pixel list and attaches it; it does not touch lightMode or
    // any visibility, which showOverviewEffects handles.
    public final void loadEffectAdapter() {

        loadPixelEffectIds();
        FrameAdapter newItem = new FrameAdapter(this, effectResIds);
        currentAdapter = newItem;
        frameList.setAdapter(newItem);

    }

    public static boolean isLightMode(PE_ImageEditingActivity editor) {
        return editor.lightMode;
    }

    // Raw ArrayList type, so callers cast each element, as the frame-list listener does with
    // (Integer).
    public static ArrayList getEffectResIds(PE_ImageEditingActivity editor) {
        return editor.effectResIds;
    }

    public static ImageView getLightImageView(PE_ImageEditingActivity editor) {
        return editor.lightImageView;
    }

    // One click handler for back, save, every bottom tab and every filter thumbnail; each case
    // ends with return, so nothing runs after the matched case.
    @Override
    public void onClick(View v) {

        // Only the ll_light case sets lightMode; showOverviewEffects and showThreeDEffects clear
        // it. So a frame-list pick goes to lightImageView while the flare list is the one shown.
        switch (v.getId()) {
            case R.id.back:
                // Closes the editor without saving.
                finish();
                return;
            // Flip: highlights its tab and hides the text, palette and sticker panels, but leaves
            // frameList or the filter strip as they were, then toggles the mirror.
            case R.id.ll_Flip:

                resetTabColors();
                flipTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                flipTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));


                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.VISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);

                // rotationY 180 mirrors the view around its vertical axis; 360 shows it unmirrored
                // again.
                if (isFacingForward) {
                    originalImageView.setRotationY(180);
                    isFacingForward = false;
                } else {
                    originalImageView.setRotationY(360);
                    isFacingForward = true;
                }
                return;
            // Rotate: same panel handling as flip, then turns originalImageView a further 90
            // degrees on each click.
            case R.id.ll_Rotate:

                resetTabColors();
                rotateTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                rotateTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));


                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.VISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);

                // The angle is set, not added: each branch sets a fixed value from rotationStep,
                // so the view ends at 90, 180, 270 or 360 degrees.
                if (rotationStep == 1) {
                    originalImageView.setRotation((float) 90);
                    rotationStep = 2;
                } else if (rotationStep == 2) {
                    originalImageView.setRotation((float) 180);
                    rotationStep = 3;
                } else if (rotationStep == 3) {
                    originalImageView.setRotation((float) 270);
                    rotationStep = 4;
                } else if (rotationStep == 4) {
                    originalImageView.setRotation((float) 360);
                    rotationStep = 1;
                }
                return;
            case R.id.save:
                // setInEdit(false) runs before the capture, so the snapshot is taken in that
                // state. The file is written before showInterstitialThenShare, so savedImagePath
                // is already set when the share screen starts; a failed write clears it, and then
                // there is nothing to share.
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                saveImageInCache(getTrimmedBitmap());
                if (savedImagePath != null) {
                    showInterstitialThenShare();
                }
                return;
            // Each thumbnail applies to originalImageView the same ColorEffects method that
            // bindEffectThumbnails applied to its preview; for example ef2 pairs with polaroid and
            // ef3 with hueShift120. A new effect needs its case, its binding and its resetBorderColors line
            // added together.
            case R.id.ef1:
                resetBorderColors();
                effect1.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.grayscale(originalImageView);
                return;
            case R.id.ef10:
                resetBorderColors();
                effect10.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.sepia(originalImageView);
                return;
            case R.id.ef11:
                resetBorderColors();
                effect11.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.invert(originalImageView);
                return;
            case R.id.ef12:
                resetBorderColors();
                effect12.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.highContrast(originalImageView);
                return;
            case R.id.ef13:
                resetBorderColors();
                effect13.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.brighter(originalImageView);
                return;
            case R.id.ef14:
                resetBorderColors();
                effect14.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.darker(originalImageView);
                return;
            case R.id.ef15:
                resetBorderColors();
                effect15.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.saturated(originalImageView);
                return;
            case R.id.ef16:
                resetBorderColors();
                effect16.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.desaturated(originalImageView);
                return;
            case R.id.ef17:
                resetBorderColors();
                effect17.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.warm(originalImageView);
                return;
            case R.id.ef18:
                resetBorderColors();
                effect18.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.cool(originalImageView);
                return;
            case R.id.ef19:
                resetBorderColors();
                effect19.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.vintage(originalImageView);
                return;
            case R.id.ef2:
                resetBorderColors();
                effect2.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.polaroid(originalImageView);
                return;
            case R.id.ef20:
                resetBorderColors();
                effect20.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.redBoost(originalImageView);
                return;
            case R.id.ef21:
                resetBorderColors();
                effect21.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.greenBoost(originalImageView);
                return;
            case R.id.ef22:
                resetBorderColors();
                effect22.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.blueBoost(originalImageView);
                return;
            case R.id.ef3:
                resetBorderColors();
                effect3.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.hueShift120(originalImageView);
                return;
            case R.id.ef4:

                resetBorderColors();
                effect4.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.hueShift240(originalImageView);
                return;
            case R.id.ef5:
                resetBorderColors();
                effect5.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.blackAndWhite(originalImageView);
                return;
            case R.id.ef6:
                resetBorderColors();
                effect6.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.faded(originalImageView);
                return;
            case R.id.ef7:
                resetBorderColors();
                effect7.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.crossProcess(originalImageView);
                return;
            case R.id.ef8:
                resetBorderColors();
                effect8.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.purpleTint(originalImageView);
                return;
            case R.id.ef9:
                resetBorderColors();
                effect9.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.cyanotype(originalImageView);
                return;
            // Restores the unfiltered look through ColorEffects.original and highlights that
            // thumbnail.
            case R.id.ef_original:
                resetBorderColors();
                effectOriginal.setBorderColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                ColorEffects.original(originalImageView);
                return;
            // Ends sticker editing like the save case, without saving anything.
            case R.id.frm_Main:
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                return;
            // Colour tab: shows the palette and hides frameList and the filter strip; detailLayout
            // is left in whatever state the last list switch put it in.
            case R.id.ll_color:
                resetTabColors();
                colorTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                colorTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.VISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                this.recyclerview_color.setVisibility(View.VISIBLE);

                frameList.setVisibility(View.GONE);
                textToolsPanel.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                return;
            // Filter tab: showFilterList swaps frameList for the thumbnail strip and replays the
            // slide.
            case R.id.ll_filter:
                resetTabColors();
                filterTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                filterTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.VISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                showFilterList();
                return;

            // Light tab: like the other list tabs, it hides the text, palette and sticker panels;
            // frameList becomes visible again inside showLightEffects.
            case R.id.ll_light:
                resetTabColors();
                glareTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                glareTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.VISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                lightMode = true;
                showLightEffects();
                return;
            // Effect tab: goes back to the pixel list through showOverviewEffects, the same state
            // setupViews starts in.
            case R.id.ll_overview:
                resetTabColors();
                effectTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                effectTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.VISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                showOverviewEffects();
                return;
            // Sticker tab: the only case that shows recyclerStickerMenu; it also hides frameList,
            // the filter strip and the text panels.
            case R.id.ll_sticker:
                resetTabColors();
                stickerTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                stickerTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.VISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.VISIBLE);
                return;
            // Text tab: shows the text tools row with both sub-panels closed; frameList and the
            // filter strip are not hidden.
            case R.id.ll_text:
                resetTabColors();
                textTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                textTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.INVISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.VISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                recyclerview_color.setVisibility(View.GONE);
                textToolsPanel.setVisibility(View.VISIBLE);
                recyclerStickerMenu.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);

                return;
            // 3D tab: showThreeDEffects clears lightMode and swaps in the 3D list.
            case R.id.ll_three_d:
                resetTabColors();
                threeDTabImage.setColorFilter(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));
                threeDTabLabel.setTextColor(getResources().getColor(com.Altarel.Time.Software.PixelEffect_PhotoEditor.R.color.selection));

                effectTabIcon.setVisibility(View.INVISIBLE);
                threeDTabIcon.setVisibility(View.VISIBLE);
                colorTabIcon.setVisibility(View.INVISIBLE);
                glareTabIcon.setVisibility(View.INVISIBLE);
                filterTabIcon.setVisibility(View.INVISIBLE);
                textTabIcon.setVisibility(View.INVISIBLE);
                stickerTabIcon.setVisibility(View.INVISIBLE);
                rotateTabIcon.setVisibility(View.INVISIBLE);
                flipTabIcon.setVisibility(View.INVISIBLE);

                textToolsPanel.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                relativeTextStyle.setVisibility(View.GONE);
                relativeTextColor.setVisibility(View.GONE);
                recyclerStickerMenu.setVisibility(View.GONE);
                showThreeDEffects();
                return;
            // Clicks from any other view id are ignored.
            default:
                return;
        }
    }

    // Builds a new list on each call: 22 xn entries, each made from two strings. The font picker
    // looks up a tap's position in a second call, so both calls must give the same order.
    public static ArrayList<xn> createFontList() {
        ArrayList<xn> fonts = new ArrayList<xn>();
        fonts.add(new xn("Akadora", "ffont1.ttf"));
        fonts.add(new xn("Atelas", "ffont2.ttf"));
        fonts.add(new xn("Beatles", "ffont3.ttf"));
        fonts.add(new xn("Blkchry", "ffont4.ttf"));
        fonts.add(new xn("Damion", "ffont6.ttf"));
        fonts.add(new xn("Great Vibes", "ffont7.otf"));
        fonts.add(new xn("Greenpil", "ffont8.otf"));
        fonts.add(new xn("Grinched", "ffont9.ttf"));
        fonts.add(new xn("Indie Flower", "ffont10.ttf"));
        fonts.add(new xn("Libertango", "ffont11.ttf"));
        fonts.add(new xn("Lobster", "ffont12.ttf"));
        fonts.add(new xn("Niconne", "ffont13.ttf"));
        fonts.add(new xn("Parry Hotter", "ffont14.ttf"));
        fonts.add(new xn("Playball", "ffont15.ttf"));
        fonts.add(new xn("Strato", "ffont16.ttf"));
        fonts.add(new xn("Satisfy", "ffont17.ttf"));
        fonts.add(new xn("Laine", "ffont18.otf"));
        fonts.add(new xn("Binz", "ffont20.ttf"));
        fonts.add(new xn("Blunt", "ffont21.ttf"));
        fonts.add(new xn("Jester", "ffont22.ttf"));
        fonts.add(new xn("Waltograph", "ffont23.ttf"));
        fonts.add(new xn("Windsong", "ffont24.ttf"));

        return fonts;
    }

    // Sets every text-tool icon and label and every filter thumbnail border back to black; the
    // caller then colours the one item it selects.
    public void resetBorderColors() {
        imColor_text.setColorFilter(getResources().getColor(R.color.black));
        txtColor_text.setTextColor(getResources().getColor(R.color.black));
        imTextStyle.setColorFilter(getResources().getColor(R.color.black));
        txt_TextStyle.setTextColor(getResources().getColor(R.color.black));
        addTextImage.setColorFilter(getResources().getColor(R.color.black));
        addTextLabel.setTextColor(getResources().getColor(R.color.black));


        effectOriginal.setBorderColor(getResources().getColor(R.color.black));
        effect1.setBorderColor(getResources().getColor(R.color.black));
        effect2.setBorderColor(getResources().getColor(R.color.black));
        effect3.setBorderColor(getResources().getColor(R.color.black));
        effect4.setBorderColor(getResources().getColor(R.color.black));
        effect5.setBorderColor(getResources().getColor(R.color.black));
        effect6.setBorderColor(getResources().getColor(R.color.black));
        effect7.setBorderColor(getResources().getColor(R.color.black));
        effect8.setBorderColor(getResources().getColor(R.color.black));
        effect9.setBorderColor(getResources().getColor(R.color.black));
        effect10.setBorderColor(getResources().getColor(R.color.black));
        effect11.setBorderColor(getResources().getColor(R.color.black));
        effect12.setBorderColor(getResources().getColor(R.color.black));
        effect11.setBorderColor(getResources().getColor(R.color.black));
        effect13.setBorderColor(getResources().getColor(R.color.black));
        effect14.setBorderColor(getResources().getColor(R.color.black));
        effect15.setBorderColor(getResources().getColor(R.color.black));
        effect16.setBorderColor(getResources().getColor(R.color.black));
        effect17.setBorderColor(getResources().getColor(R.color.black));
        effect18.setBorderColor(getResources().getColor(R.color.black));
        effect19.setBorderColor(getResources().getColor(R.color.black));
        effect20.setBorderColor(getResources().getColor(R.color.black));
        effect21.setBorderColor(getResources().getColor(R.color.black));
        effect22.setBorderColor(getResources().getColor(R.color.black));
    }


    // Shows the filter strip in place of frameList; lightMode and effectResIds are left as they
    // were.
    public void showFilterList() {
        frameList.setVisibility(View.GONE);
        effectListLayout.setVisibility(View.VISIBLE);
        showDetailPanel();
    }

    // Looks up the 22 numbered thumbnails and the original one, registers this activity as their
    // click listener, and applies to each the same ColorEffects method that its onClick case uses.
    public final void bindEffectThumbnails() {
        effectOriginal = findViewById(R.id.ef_original);
        effectOriginal.setOnClickListener(this);
        effect1 = findViewById(R.id.ef1);
        effect1.setOnClickListener(this);
        effect2 = findViewById(R.id.ef2);
        effect2.setOnClickListener(this);
        effect3 = findViewById(R.id.ef3);
        effect3.setOnClickListener(this);
        effect4 = findViewById(R.id.ef4);
        effect4.setOnClickListener(this);
        effect5 = findViewById(R.id.ef5);
        effect5.setOnClickListener(this);
        effect6 = findViewById(R.id.ef6);
        effect6.setOnClickListener(this);
        effect7 = findViewById(R.id.ef7);
        effect7.setOnClickListener(this);
        effect8 = findViewById(R.id.ef8);
        effect8.setOnClickListener(this);
        effect9 = findViewById(R.id.ef9);
        effect9.setOnClickListener(this);
        effect10 = findViewById(R.id.ef10);
        effect10.setOnClickListener(this);
        effect11 = findViewById(R.id.ef11);
        effect11.setOnClickListener(this);
        effect12 = findViewById(R.id.ef12);
        effect12.setOnClickListener(this);
        effect13 = findViewById(R.id.ef13);
        effect13.setOnClickListener(this);
        effect14 = findViewById(R.id.ef14);
        effect14.setOnClickListener(this);
        effect15 = findViewById(R.id.ef15);
        effect15.setOnClickListener(this);
        effect16 = findViewById(R.id.ef16);
        effect16.setOnClickListener(this);
        effect17 = findViewById(R.id.ef17);
        effect17.setOnClickListener(this);
        effect18 = findViewById(R.id.ef18);
        effect18.setOnClickListener(this);
        effect19 = findViewById(R.id.ef19);
        effect19.setOnClickListener(this);
        effect20 = findViewById(R.id.ef20);
        effect20.setOnClickListener(this);
        effect21 = findViewById(R.id.ef21);
        effect21.setOnClickListener(this);
        effect22 = findViewById(R.id.ef22);
        effect22.setOnClickListener(this);
        // Each preview is applied to the thumbnail view itself, so the strip shows what every
        // filter does.
        ColorEffects.original(effectOriginal);
        ColorEffects.grayscale(effect1);
        ColorEffects.polaroid(effect2);
        ColorEffects.hueShift120(effect3);
        ColorEffects.hueShift240(effect4);
        ColorEffects.blackAndWhite(effect5);
        ColorEffects.faded(effect6);
        ColorEffects.crossProcess(effect7);
        ColorEffects.purpleTint(effect8);
        ColorEffects.cyanotype(effect9);
        ColorEffects.sepia(effect10);
        ColorEffects.invert(effect11);
        ColorEffects.highContrast(effect12);
        ColorEffects.brighter(effect13);
        ColorEffects.darker(effect14);
        ColorEffects.saturated(effect15);
        ColorEffects.desaturated(effect16);
        ColorEffects.warm(effect17);
        ColorEffects.cool(effect18);
        ColorEffects.vintage(effect19);
        ColorEffects.redBoost(effect20);
        ColorEffects.greenBoost(effect21);
        ColorEffects.blueBoost(effect22);
    }


    // Clears lightMode before swapping in the 3D list, so picks from it go to frameImageView.
    public void showThreeDEffects() {
        lightMode = false;
        loadThreeDEffectIds();
        FrameAdapter newItem = new FrameAdapter(this, effectResIds);
        currentAdapter = newItem;
        frameList.setAdapter(newItem);
        frameList.setVisibility(View.VISIBLE);
        effectListLayout.setVisibility(View.GONE);
        showDetailPanel();

    }

    // Uses LightFrameAdapter rather than FrameAdapter for the flare list. The caller sets
    // lightMode to true before this runs.
    public void showLightEffects() {
        loadFlareEffectIds();
        LightFrameAdapter newItem = new LightFrameAdapter(this, effectResIds);
        currentAdapter = newItem;
        frameList.setAdapter(newItem);
        frameList.setVisibility(View.VISIBLE);
        effectListLayout.setVisibility(View.GONE);
        showDetailPanel();

    }

    // Clears lightMode, rebuilds the pixel list and shows it; setupViews also calls it, so this is
    // the startup state.
    public void showOverviewEffects() {
        lightMode = false;
        loadEffectAdapter();
        frameList.setVisibility(View.VISIBLE);
        effectListLayout.setVisibility(View.GONE);
        showDetailPanel();
    }

    // Writes a JPEG into Pictures/<PictureFolder.name>/, named yyyyMMdd_HHmmss.jpeg from local
    // time. Two saves within the same second reuse the name, and the second overwrites the first.
    // savedImagePath is set before the write and cleared, with a toast, when writing fails. The
    // result of mkdirs is not checked, and it returns false when the directory already exists.
    public final void saveImageInCache(Bitmap imageToSave) {
        // Called only from the save case, with the trimmed capture.
        Log.v("TAG", "saveImageInCache is called");
        // Public Pictures directory on shared storage; the folder under it is PictureFolder.name.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File myDir = new File(root.getAbsolutePath() + "/" + PictureFolder.name);
        myDir.mkdirs();
        // SimpleDateFormat built without a locale uses the default locale and time zone.
        String fileNameStr = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpeg";
        File fileToSave = new File(myDir, fileNameStr);
        fileToSave.renameTo(fileToSave);

        String stringUri = "file://" + root.getAbsolutePath() + "/" + PictureFolder.name + "/" + fileNameStr;
        savedImagePath = root.getAbsolutePath() + "/" + PictureFolder.name +"/" + fileNameStr;
        Log.d("cache uri=", stringUri);

        try {
            OutputStream out = new FileOutputStream(fileToSave);
            // Quality 100 is the highest JPEG setting.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps list it; this runs only
            // when the write did not throw.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(fileToSave)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from opening, compressing, flushing or closing the stream ends up
            // here.
            savedImagePath = null;
            Toast.makeText(this, "Image not saved.", Toast.LENGTH_SHORT).show();
        }
    }

    // Sets all nine tab images and labels to black; onClick tab cases call it before colouring
    // their own pair.
    public void resetTabColors() {
        effectTabImage.setColorFilter(getResources().getColor(R.color.black));
        effectTabLabel.setTextColor(getResources().getColor(R.color.black));

        threeDTabImage.setColorFilter(getResources().getColor(R.color.black));
        threeDTabLabel.setTextColor(getResources().getColor(R.color.black));

        colorTabImage.setColorFilter(getResources().getColor(R.color.black));
        colorTabLabel.setTextColor(getResources().getColor(R.color.black));

        glareTabImage.setColorFilter(getResources().getColor(R.color.black));
        glareTabLabel.setTextColor(getResources().getColor(R.color.black));

        filterTabImage.setColorFilter(getResources().getColor(R.color.black));
        filterTabLabel.setTextColor(getResources().getColor(R.color.black));

        textTabImage.setColorFilter(getResources().getColor(R.color.black));
        textTabLabel.setTextColor(getResources().getColor(R.color.black));

        stickerTabImage.setColorFilter(getResources().getColor(R.color.black));
        stickerTabLabel.setTextColor(getResources().getColor(R.color.black));

        rotateTabImage.setColorFilter(getResources().getColor(R.color.black));
        rotateTabLabel.setTextColor(getResources().getColor(R.color.black));

        flipTabImage.setColorFilter(getResources().getColor(R.color.black));
        flipTabLabel.setTextColor(getResources().getColor(R.color.black));
    }

    // Destroys both banner views, where they exist, before the superclass tears the activity down.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (unityBannerView != null) {
            unityBannerView.destroy();
        }
        super.onDestroy();
    }

    // Pauses the AdMob banner while the activity is not in the foreground; the Unity banner is not
    // touched here or in onResume.
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Resumes the banner after the superclass call, the reverse of the order used in onPause.
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Opens PE_ShareActivity with request code 3. With an ad loaded, this happens from the ad's
    // dismiss callback, or when it fails to show; with none loaded, it happens at once.
    public final void showInterstitialThenShare() {

        if (interstitialAd != null) {
            // Show the ad.
            interstitialAd.show(this);
            interstitialAd.setFullScreenCallback(new FullScreenCallback(){
                @Override
                public void onAdDismissed() {
                    // Starting the share screen from the dismiss callback keeps it from opening
                    // behind the ad.
                    startActivityForResult(new Intent(getApplicationContext(), PE_ShareActivity.class), 3);
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShow(AdShowError adError) {
                    // Called when fullscreen content failed to show. Cleared as after a show, and
                    // the share screen opens as without an ad.
                    Log.d("TAG", "The ad failed to show.");
                    interstitialAd = null;
                    startActivityForResult(new Intent(getApplicationContext(), PE_ShareActivity.class), 3);
                }

                // loadInterstitialAd runs only from onCreate, so once this clears the field, later
                // saves in the same activity go straight to sharing.
                @Override
                public void onAdShown() {
                    // Clear the reference so the ad is not shown a second time.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            // No ad loaded, go straight to the share screen
            startActivityForResult(new Intent(getApplicationContext(), PE_ShareActivity.class), 3);
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
