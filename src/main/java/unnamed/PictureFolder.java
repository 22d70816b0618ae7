/*
 * Holds the folder name used under the public Pictures directory and can create that folder.
 */
package unnamed;

import android.os.Environment;
import java.io.File;

// Name of the folder under Pictures that holds the saved pictures.
public class PictureFolder {
    public static String name = "PixelEffect";

    // Creates Pictures/<name>.
    public static void create(String name) {
        // The parameter shadows the static field. mkdirs also makes missing parents and returns
        // false when nothing was made, and that result is not checked here.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).mkdirs();
    }
}
