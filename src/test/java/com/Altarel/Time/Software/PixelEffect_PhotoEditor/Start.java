/*
 * Renders PE_MainActivity's first screen without a device. After Robolectric's full setup the
 * decor view has been laid out, so it is drawn into a bitmap of its own size and saved as a PNG,
 * and the absolute path is printed for the caller.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities.PE_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android does and draws its first screen to target/start.png: `mvn -q test -Dtest=Start`. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PE_MainActivity activity = Robolectric.buildActivity(PE_MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup having given the
        // window a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}
