/*
 * RecyclerView adapter for the sticker menu. Each cell is a 60dp square ImageView, sized with
 * ColorAdapter's helpers, that shows the drawable id at its position scaled to fit without
 * cropping.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

// Sticker menu: one thumbnail per drawable id.
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return ColorAdapter.holder(image, ColorAdapter.dp(context, 60), ColorAdapter.dp(context, 60));
    }

    /**
     * Positions map straight to list indices, so the list order is the menu order.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(stickers.get(position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
