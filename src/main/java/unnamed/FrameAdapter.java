/*
 * BaseAdapter for the frame Gallery: each cell is a 70dp square ImageView showing one drawable id,
 * with 4dp padding on a fill given by background(). The cell whose position equals
 * PE_ImageEditingActivity.selectedFrameIndex also gets a 3dp stroke in the selection colour, so
 * the highlight follows that static index rather than anything stored here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities.PE_ImageEditingActivity;
import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;
import java.util.ArrayList;

// Thumbnails of the pixel and 3D frames for hl_Frm; the chosen one gets a border in the selection
// colour.
public class FrameAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> frames;

    public FrameAdapter(Context context, ArrayList<Integer> frames) {
        this.context = context;
        this.frames = frames;
    }

    // Fill behind a thumbnail.
    public int background() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it really is an ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = ColorAdapter.dp(context, 70), pad = ColorAdapter.dp(context, 4);
        // Gallery children need Gallery's own LayoutParams type.
        image.setLayoutParams(new Gallery.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setPadding(pad, pad, pad, pad);
        // A new background on each call keeps a recycled cell from keeping the border of the
        // position it showed before.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background());
        // The static index is compared as a plain position, so the same number highlights the same
        // slot in any frame list this adapter shows.
        if (position == PE_ImageEditingActivity.selectedFrameIndex) {
            bg.setStroke(ColorAdapter.dp(context, 3), context.getResources().getColor(R.color.selection));
        }
        image.setBackground(bg);
        image.setImageResource(frames.get(position));
        return image;
    }
}
