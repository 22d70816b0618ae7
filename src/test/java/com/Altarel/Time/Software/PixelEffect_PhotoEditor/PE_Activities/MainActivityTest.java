/*
 * Robolectric tests for PE_MainActivity's permission prompt, ad area, picture picking, album and
 * more-apps buttons, checked through toasts, views and the intents the activity starts. start
 * builds and resumes the activity, optionally with no active network, then idles the main looper
 * so posted callbacks, such as the ad stubs' no-fill failures, have run before any assertion.
 * Gallery and pick work as a pair: a test sets Gallery's static path or file, registers the
 * provider under the authority "gallery", and pick then clicks the start button and returns the
 * chosen Uri as the picker's result. writeJpeg makes the small green pictures that these tests and
 * ShareActivityTest read back.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.InterstitialAdUnit;
import unnamed.PictureFolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The test compares these with assertArrayEquals, element by element, so the activity must ask
     * for both permissions in this order.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Offline, the network is removed before the activity is built, so whatever the activity
     * checks during setup already sees no connection.
     */
    static PE_MainActivity start(boolean online) {
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist when this returns.
        PE_MainActivity main = Robolectric.buildActivity(PE_MainActivity.class).setup().get();
        // Runs the main looper's queued tasks, such as AdView.loadAd's posted failure, so every
        // start-up reaction has happened before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Writes a solid green w x h JPEG and returns the same file so callers can chain getPath. The
     * tests check only the size decoded back: 64x48 in gives a selectedImage 64 wide and 48 high.
     */
    static File writeJpeg(File file, int w, int h) throws IOException {
        // mkdirs returns false when the folder already exists, so its result is not checked; if
        // the folder is still missing, FileOutputStream throws FileNotFoundException.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void asksForStorageAndToastsTheAnswer() {
        PE_MainActivity main = start(true);
        // The shadow records the last requestPermissions call; request code 1 is also the code the
        // answers below must carry.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Calls the callback directly, as the system would after the dialog. Both entries granted
        // gives the granted toast.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{granted, granted});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        // A single denial among the answers is enough for the denied toast, so every entry has to
        // be granted.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{granted, denied});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineAFailedBannerFallsBackToTheUnityBanner() {
        // The AdView here always fails with no fill once start has idled the looper; the test then
        // expects the bottom banner to stay visible with exactly one child, a Unity BannerView.
        LinearLayout bottom = start(true).findViewById(R.id.bottomBanner);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void offlineTheAdAreaIsHidden() {
        // With no active network, all three ad containers must be GONE, which also frees their
        // layout space, not merely INVISIBLE.
        PE_MainActivity main = start(false);
        assertEquals(View.GONE, main.findViewById(R.id.linerdata).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottomBanner).getVisibility());
    }

    /** The gallery's MediaStore row for a picked picture: its DATA column holds the file's path, or none. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. path is the DATA value that
         * query returns, with null meaning a row with no file path; file is what openFile serves.
         */
        static String path;
        static File file;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reached when the activity opens the Uri as a stream, as in the test where path is
            // null.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds only path, so the projection must have exactly one column, such as
            // DATA; MatrixCursor.addRow throws when the number of values differs from the number
            // of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void pick(PE_MainActivity main, Uri picked) {
        main.findViewById(R.id.ll_Start).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startPicksAPictureAndOpensTheCropScreen() throws IOException {
        PE_MainActivity main = start(true);
        // A real file, so the activity can decode the picture from the DATA path.
        Gallery.path = writeJpeg(new File(main.getCacheDir(), "picked.jpg"), 64, 48).getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        pick(main, Uri.parse("content://gallery/images/7"));
        // The picked picture lands in PE_MainActivity's static selectedImage at the file's full
        // 64x48 size.
        assertEquals(64, PE_MainActivity.selectedImage.getWidth());
        assertEquals(48, PE_MainActivity.selectedImage.getHeight());
        assertEquals(PE_CropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickWithNoFilePathIsReadThroughItsUri() throws IOException {
        PE_MainActivity main = start(true);
        // With no DATA path, the picture can only come through openFile and the file set next.
        Gallery.path = null;
        Gallery.file = writeJpeg(new File(main.getCacheDir(), "picked.jpg"), 64, 48);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        pick(main, Uri.parse("content://gallery/images/7"));
        assertEquals(64, PE_MainActivity.selectedImage.getWidth());

        // A file provider's rows have no DATA column at all.
        PE_MainActivity.selectedImage = null;
        // selectedImage was cleared first, so the 32 checked below proves this second pick was
        // decoded rather than left over from the 64-wide one. getUriForFile throws unless a
        // provider under this authority is declared with paths that cover the cache folder.
        pick(main, FileProvider.getUriForFile(main, "com.Altarel.Time.Software.PixelEffect_PhotoEditor.fileprovider",
                writeJpeg(new File(main.getCacheDir(), "shared.jpg"), 32, 24)));
        assertEquals(32, PE_MainActivity.selectedImage.getWidth());
        assertEquals(PE_CropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHeldAdThatFailsToShowStillOpensTheNextScreen() throws IOException {
        PE_MainActivity main = start(true);
        // A held ad is put in place before the click; the test expects the album screen to open
        // anyway once the looper has idled.
        main.interstitialAd = new InterstitialAdUnit();
        main.findViewById(R.id.ll_Album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PE_MyCreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Gallery.path = writeJpeg(new File(main.getCacheDir(), "picked.jpg"), 64, 48).getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        pick(main, Uri.parse("content://gallery/images/7"));
        // By the end, the activity no longer holds the ad, and the pick still leads to the crop
        // screen.
        assertNull(main.interstitialAd);
        assertEquals(PE_CropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumShowsEverySavedPicture() throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PictureFolder.name);
        File older = writeJpeg(new File(dir, "20260101_100000.jpeg"), 40, 30);
        File newer = writeJpeg(new File(dir, "20260102_100000.jpeg"), 40, 30);
        // Explicit modification times of 1000000 and 2000000 ms fix which file is newer; the album
        // must list newer first.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        PE_MainActivity main = start(true);
        main.findViewById(R.id.ll_Album).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(PE_MyCreationActivity.class.getName(), album.getComponent().getClassName());

        // Built from the very intent the main screen sent, so anything that intent carries reaches
        // the album screen.
        PE_MyCreationActivity creations = Robolectric.buildActivity(PE_MyCreationActivity.class, album).setup().get();
        assertEquals(2, creations.gridView.getAdapter().getCount());
        assertEquals(newer, creations.gridView.getAdapter().getItem(0));
        assertEquals(older, creations.gridView.getAdapter().getItem(1));
    }

    @Test
    public void moreAppsOpensTheStoreOnlineAndToastsOffline() {
        PE_MainActivity main = start(true);
        main.findViewById(R.id.ll_More_Apps).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is checked by its path and by an id query parameter that must equal the
        // publication string resource.
        assertEquals("/store/apps/developer", store.getData().getPath());
        assertEquals(main.getString(R.string.publication), store.getData().getQueryParameter("id"));

        main = start(false);
        // Clearing anything already queued means the null below shows that the offline click
        // started nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_More_Apps).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
