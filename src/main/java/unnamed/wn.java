package unnamed;

import android.content.Context;
import java.util.ArrayList;

// Light (flare) thumbnails: shown on a dark fill so the bright flares are visible.
public class wn extends vn {
    public wn(Context context, ArrayList<Integer> frames) {
        super(context, frames);
    }

    @Override
    public int background() {
        return 0xFF202020;
    }
}
