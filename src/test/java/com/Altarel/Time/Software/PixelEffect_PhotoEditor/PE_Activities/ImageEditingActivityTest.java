/*
 * Robolectric tests that drive the editing screen the way a user would: clicking tab buttons,
 * tapping list rows with real touch events and picking frames from the Gallery. They then check
 * the overlays, colour filters, stickers, rotation and saved file. setUp hands the editor a 100x80
 * red bitmap through the static PE_CropActivity.croppedBitmap and idles the main looper so all
 * setup work has run. Many checks read static state of PE_ImageEditingActivity, such as
 * selectedFrameIndex, savedImagePath and finalBitmap.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.InterstitialAdUnit;
import unnamed.ColorPalette;
import unnamed.ColorEffects;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    PE_ImageEditingActivity editor;

    @Before
    public void setUp() {
        // Must be set before buildActivity, because the editor reads its picture from this static
        // field while it is created.
        PE_CropActivity.croppedBitmap = solid(100, 80, Color.RED);
        editor = Robolectric.buildActivity(PE_ImageEditingActivity.class).setup().get();
        idle();
    }

    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Runs everything queued on the main looper, so posted work and the effects of clicks have
     * finished before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** A finger tap on a RecyclerView row, which the editor's RecyclerItemClickListener turns into a position. */
    void tapRow(int recyclerId, int position) {
        // The row must already be laid out, because findViewByPosition returns null for a position
        // with no view.
        RecyclerView list = editor.findViewById(recyclerId);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's own coordinates, which is the frame the touch events
        // are dispatched in.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, reach the editor's item-click listener
        // as a tap; performClick on the row would bypass it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    void pickFrame(int position) {
        // Calls the Gallery's item-click listener directly with a null view, so the listener has
        // to work from the position alone.
        editor.frameList.performItemClick(null, position, position);
    }

    static int resId(Drawable d) {
        // Reads the resource id Robolectric recorded when the drawable was loaded, to tell which
        // frame or sticker is shown.
        return shadowOf(d).getCreatedFromResId();
    }

    static float[] matrix(ImageView v) {
        // Expects the view to hold a ColorMatrixColorFilter; a PorterDuff filter would fail the
        // cast, and having no filter would fail the call.
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) v.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    @Test
    public void framesGoOnTheFrameOverlayAndLightsOnTheLightOverlay() {
        ImageView frame = editor.findViewById(R.id.Img_Frm), light = editor.findViewById(R.id.Img_light);
        // The default list holds the pixel frames. Position 3 is expected to be pe_pixel_02,
        // tinted white through SRC_ATOP so only the pixels the frame draws change colour.
        pickFrame(3);
        assertEquals(R.drawable.pe_pixel_02, resId(frame.getDrawable()));
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), frame.getColorFilter());
        assertEquals(3, PE_ImageEditingActivity.selectedFrameIndex);

        // The 3D tab swaps the Gallery's list, so the same position 0 now means a different
        // drawable.
        click(R.id.ll_three_d);
        pickFrame(0);
        assertEquals(R.drawable.pe_bg_3d_1_black, resId(frame.getDrawable()));

        click(R.id.ll_light);
        // In light mode a pick goes to the light overlay and leaves the frame overlay as it was.
        pickFrame(0);
        assertEquals(R.drawable.pe_flare_06, resId(light.getDrawable()));
        assertEquals(R.drawable.pe_bg_3d_1_black, resId(frame.getDrawable()));

        click(R.id.ll_color);
        // Palette row 3 re-tints the current frame with the same SRC_ATOP mode.
        tapRow(R.id.recyclerview_color, 3);
        assertEquals(new PorterDuffColorFilter(new ColorPalette().get(3).getColor(), PorterDuff.Mode.SRC_ATOP), frame.getColorFilter());
    }

    @Test
    public void lightModeLastsUntilAnotherListReplacesTheFlares() {
        ImageView frame = editor.findViewById(R.id.Img_Frm), light = editor.findViewById(R.id.Img_light);
        click(R.id.ll_light);
        // Rotate does not switch lists, so the next pick still lands on the light overlay while
        // the frame overlay keeps pe_pixel_01.
        click(R.id.ll_Rotate);
        pickFrame(1);
        assertEquals(R.drawable.pe_flare_02, resId(light.getDrawable()));
        assertEquals(R.drawable.pe_pixel_01, resId(frame.getDrawable()));

        // Choosing the overview list ends light mode: position 1 now changes the frame, and the
        // earlier flare stays.
        click(R.id.ll_overview);
        pickFrame(1);
        assertEquals(R.drawable.pe_pixel_3, resId(frame.getDrawable()));
        assertEquals(R.drawable.pe_flare_02, resId(light.getDrawable()));
    }

    @Test
    public void filtersSetTheirEffectOnThePhotoAndHighlightTheirThumbnail() {
        int selection = editor.getResources().getColor(R.color.selection);
        ImageView photo = editor.findViewById(R.id.org_Img);
        // The filter tab reveals the effect strip before any effect button is clicked.
        click(R.id.ll_filter);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_effect_list).getVisibility());
        click(R.id.ef2);
        ImageView expected = new ImageView(editor);
        ColorEffects.polaroid(expected);
        // Compares the raw matrix values, so the button has to apply exactly
        // ColorEffects.polaroid.
        assertTrue(Arrays.equals(matrix(expected), matrix(photo)));
        assertEquals(selection, editor.effect2.getBorderColor());

        click(R.id.ef_original);
        assertNull(photo.getColorFilter());
        // Only one thumbnail carries the selection border at a time.
        assertEquals(selection, editor.effectOriginal.getBorderColor());
        assertNotEquals(selection, editor.effect2.getBorderColor());
    }

    @Test
    public void everyEffectIsDistinctAndOriginalClearsIt() {
        List<float[]> seen = new ArrayList<>();
        // Seeded with the identity matrix, so no effect may leave colours unchanged.
        seen.add(new ColorMatrix().getArray());
        // getMethods lists only public methods, so the private helpers set, gray, scale and
        // saturation are left out, and Object adds no public static ones.
        for (Method effect : ColorEffects.class.getMethods()) {
            if (!Modifier.isStatic(effect.getModifiers()) || effect.getName().equals("original")) continue;
            ImageView v = new ImageView(editor);
            try {
                effect.invoke(null, v);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            float[] m = matrix(v);
            // The method name is the failure message, which points at the effect that repeats
            // another one's matrix.
            for (float[] other : seen) assertTrue(effect.getName(), !Arrays.equals(m, other));
            seen.add(m);
            ColorEffects.original(v);
            assertNull(v.getColorFilter());
        }
        // The identity seed plus the 22 public static effects other than original; adding or
        // removing an effect changes this count.
        assertEquals(1 + 22, seen.size());
    }

    TextSticker addText(String text) {
        // Opens the text dialog, whose EditText and done button live in editor.textDialog rather
        // than in the activity layout.
        click(R.id.lin_addText);
        ((EditText) editor.textDialog.findViewById(R.id.editText)).setText(text);
        editor.textDialog.findViewById(R.id.btn_done).performClick();
        idle();
        // Null when the done click created no sticker.
        return editor.currentTextSticker;
    }

    @Test
    public void textIsAddedAsAStickerWhoseColourAndFontChange() {
        StickerView stickers = editor.findViewById(R.id.stickerview2);
        click(R.id.ll_text);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.main_liner_text).getVisibility());
        // Empty text makes no sticker and leaves the sticker view empty.
        assertNull(addText(""));
        assertEquals(0, stickers.getStickers().size());

        TextSticker sticker = addText("Hello");
        assertEquals(Arrays.asList(sticker), stickers.getStickers());
        assertEquals("Hello", sticker.getText());
        // New text starts black until a colour is picked.
        assertEquals(Color.BLACK, sticker.getTextColor());

        click(R.id.lin_Text_Color);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.RelativeColor).getVisibility());
        tapRow(R.id.recyclerview_color_Text, 4);
        assertEquals(new ColorPalette().get(4).getColor(), sticker.getTextColor());

        click(R.id.lin_Styles);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.RelativeStyle).getVisibility());
        // The style and colour panels exclude each other: opening one hides the other.
        assertEquals(View.GONE, editor.findViewById(R.id.RelativeColor).getVisibility());
        tapRow(R.id.recyclerview_text, 1);
        // Checks only that some typeface is set; the exact font is not compared.
        assertNotNull(sticker.getTypeface());
    }

    @Test
    public void textPanelsRefuseBeforeAnyText() {
        click(R.id.ll_text);
        for (int[] panel : new int[][]{{R.id.lin_Text_Color, R.id.RelativeColor}, {R.id.lin_Styles, R.id.RelativeStyle}}) {
            // Cleared each round so the toast read below is the one raised by this click.
            ShadowToast.reset();
            click(panel[0]);
            assertEquals("Please First Add Text", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, editor.findViewById(panel[1]).getVisibility());
        }
    }

    @Test
    public void aTappedStickerIsAdded() {
        click(R.id.ll_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recyclerStickerMenu).getVisibility());
        tapRow(R.id.recyclerStickerMenu, 2);
        StickerView stickers = editor.findViewById(R.id.stickerview2);
        assertEquals(1, stickers.getStickers().size());
        DrawableSticker sticker = (DrawableSticker) stickers.getStickers().get(0);
        // The cast unboxes the stored Integer so that assertEquals resolves to its numeric form
        // instead of being ambiguous with the Object form.
        assertEquals((int) PE_ImageEditingActivity.stickerResIds.get(2), resId(sticker.getDrawable()));
    }

    @Test
    public void rotateStepsAQuarterTurnAndFlipMirrors() {
        ImageView photo = editor.findViewById(R.id.org_Img);
        // Each click adds a quarter turn. After 360 the next click gives 90, so the rotation wraps
        // instead of reaching 450.
        for (float angle : new float[]{90, 180, 270, 360, 90}) {
            click(R.id.ll_Rotate);
            assertEquals(angle, photo.getRotation(), 0);
        }
        click(R.id.ll_Flip);
        // Flip turns the view 180 around its vertical axis, and the second flip gives 360, not 0.
        assertEquals(180, photo.getRotationY(), 0);
        click(R.id.ll_Flip);
        assertEquals(360, photo.getRotationY(), 0);
    }

    @Test
    public void saveWritesTheTrimmedPictureAndOpensTheShareScreen() {
        click(R.id.save);
        File saved = new File(PE_ImageEditingActivity.savedImagePath);
        assertEquals(unnamed.PictureFolder.name, saved.getParentFile().getName());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        Bitmap capture = PE_ImageEditingActivity.finalBitmap;
        // Finds the bounding box of every capture pixel whose ARGB value is not 0. Left and top
        // start past the far edge and right and bottom start at -1, so the first hit sets all
        // four.
        int left = capture.getWidth(), top = capture.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < capture.getWidth(); x++)
            for (int y = 0; y < capture.getHeight(); y++)
                if (capture.getPixel(x, y) != 0) {
                    left = Math.min(left, x); right = Math.max(right, x);
                    top = Math.min(top, y); bottom = Math.max(bottom, y);
                }
        // The written file must match that box exactly, with a width of right - left + 1.
        assertEquals(right - left + 1, written.getWidth());
        assertEquals(bottom - top + 1, written.getHeight());

        // The first broadcast sent is the media scan, carrying the saved file's file URI.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PE_ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // The share screen is opened for a result with request code 3.
        assertEquals(3, share.requestCode);
    }

    @Test
    public void saveGoesOnToShareWhenAHeldAdFailsToShow() {
        // As in the crop test, a held ad unit has to be dropped and the flow still has to reach
        // the share screen.
        editor.interstitialAd = new InterstitialAdUnit();
        click(R.id.save);
        assertNull(editor.interstitialAd);
        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PE_ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(3, share.requestCode);
    }

    @Test
    public void aFailedWriteIsToldAndOpensNoShareScreen() throws IOException {
        // Storage where the pictures folder cannot be made: a plain file stands in its place.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), unnamed.PictureFolder.name);
        // delete only succeeds on an existing, empty folder, so setup must have made it and
        // nothing can have been saved into it yet.
        assertTrue(dir.delete());
        // A plain file with the folder's name blocks the directory from being created, so the
        // write cannot happen.
        assertTrue(dir.createNewFile());
        click(R.id.save);
        // A failed save leaves no path, shows the toast and starts no share screen.
        assertNull(PE_ImageEditingActivity.savedImagePath);
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void trimKeepsEveryNonEmptyPixelAndNothingPast() {
        ImageView photo = editor.findViewById(R.id.org_Img);
        ((ImageView) editor.findViewById(R.id.Img_Frm)).setImageDrawable(null);
        // If the photo view fills the 200x150 frame, CENTER places the 80x60 bitmap unscaled at
        // (60,45), leaving transparent margins for the trim to remove.
        photo.setScaleType(ImageView.ScaleType.CENTER);
        photo.setImageBitmap(solid(80, 60, Color.BLUE));
        // Measuring and laying out by hand gives the frame a known 200x150 size before the
        // capture.
        editor.frm_Main.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        editor.frm_Main.layout(0, 0, 200, 150);
        Bitmap trimmed = editor.getTrimmedBitmap();
        assertEquals(80, trimmed.getWidth());
        assertEquals(60, trimmed.getHeight());
        assertEquals(Color.BLUE, trimmed.getPixel(0, 0));
        // Both corners being blue shows that the trim kept the photo's edge pixels and cut none of
        // them.
        assertEquals(Color.BLUE, trimmed.getPixel(79, 59));
    }
}
