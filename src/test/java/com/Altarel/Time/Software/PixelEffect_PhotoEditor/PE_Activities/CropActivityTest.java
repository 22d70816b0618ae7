/*
 * Robolectric tests of the crop screen, driven through its next and back buttons. Each test starts
 * from a fresh 100x80 blue bitmap in PE_MainActivity.selectedImage with one red pixel at (10,8),
 * so the crop result can be checked both by its size and by where that marker lands.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InterstitialAdUnit;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    PE_CropActivity crop;

    @Before
    public void setUp() {
        // Static handoff: the crop activity reads its input from here while it is set up, so this
        // has to be set before buildActivity.
        PE_MainActivity.selectedImage = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        PE_MainActivity.selectedImage.eraseColor(Color.BLUE);
        PE_MainActivity.selectedImage.setPixel(10, 8, Color.RED);
        crop = Robolectric.buildActivity(PE_CropActivity.class).setup().get();
    }

    @Test
    public void nextHandsTheCropWindowToTheEditor() {
        crop.findViewById(R.id.next_imag).performClick();
        // The expected sizes imply a centred window of 80% per side, with offsets (100-80)/2 = 10
        // and (80-64)/2 = 8. That is why the red pixel at (10,8) has to end up at (0,0).
        assertEquals(80, PE_CropActivity.croppedBitmap.getWidth());
        assertEquals(64, PE_CropActivity.croppedBitmap.getHeight());
        assertEquals(Color.RED, PE_CropActivity.croppedBitmap.getPixel(0, 0));
        assertEquals(PE_ImageEditingActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void nextGoesOnWhenAHeldAdFailsToShow() {
        // A new InterstitialAdUnit is placed in the field as if one were waiting; the test expects
        // the click to drop it and still move on.
        crop.interstitialAd = new InterstitialAdUnit();
        crop.findViewById(R.id.next_imag).performClick();
        // Lets the work queued on the main looper run before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(crop.interstitialAd);
        assertEquals(PE_ImageEditingActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backReturns() {
        crop.findViewById(R.id.back_main).performClick();
        assertTrue(crop.isFinishing());
    }
}
