/*
 * Frame adapter whose only change is the fill behind each thumbnail; sizing, the selection border
 * and the images all come from FrameAdapter.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;

// Light (flare) thumbnails: shown on a dark fill so the bright flares are visible.
public class LightFrameAdapter extends FrameAdapter {
    public LightFrameAdapter(Context context, ArrayList<Integer> frames) {
        super(context, frames);
    }

    @Override
    public int background() {
        return 0xFF202020;
    }
}
