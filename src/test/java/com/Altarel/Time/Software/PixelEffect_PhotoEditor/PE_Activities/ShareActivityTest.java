/*
 * Checks PE_ShareActivity end to end: a JPEG written to the pictures folder and named by
 * PE_ImageEditingActivity's static savedImagePath must be shown in img_Share. btn_Share must then
 * start a chooser around an image/jpeg ACTION_SEND whose stream Uri reads back the whole file.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;

import unnamed.PictureFolder;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void showsTheSavedPictureAndSharesIt() throws Exception {
        File saved = MainActivityTest.writeJpeg(new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PictureFolder.name), "20260103_100000.jpeg"), 30, 20);
        // The share screen reads this static path when it is built, so it has to be set before
        // buildActivity.
        PE_ImageEditingActivity.savedImagePath = saved.getPath();
        PE_ShareActivity share = Robolectric.buildActivity(PE_ShareActivity.class).setup().get();
        ImageView shown = share.findViewById(R.id.img_Share);
        // A width of 30 shows that the saved file itself was decoded, at full size.
        assertEquals(30, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btn_Share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri, not a file Uri; reading it through the resolver must give exactly as many
        // bytes as the file holds.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }
}
