package unnamed;

import android.os.Environment;
import java.io.File;

// Name of the folder under Pictures that holds the saved pictures.
public class ao {
    public static String a = "PixelEffect";

    // Creates Pictures/<name>.
    public static void a(String name) {
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).mkdirs();
    }
}
