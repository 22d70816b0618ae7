/*
 * RecyclerView adapter of plain 40dp views, each filled with one ColorPalette colour chosen by
 * position. Its static dp and holder helpers are shared with FontAdapter and StickerAdapter, so
 * all their cells get their size and 4dp margin the same way.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

// One colour swatch per ColorPalette entry.
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ColorPalette colors;

    public ColorAdapter(Context context, ColorPalette colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Truncates toward zero: 4dp at density 2.625 is 10.5, which gives 10 px.
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    // Gives a list cell the size w x h (pixels or a LayoutParams constant) and a 4dp margin.
    public static RecyclerView.ViewHolder holder(View view, int w, int h) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(w, h);
        int m = dp(view.getContext(), 4);
        params.setMargins(m, m, m, m);
        view.setLayoutParams(params);
        // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(new View(context), dp(context, 40), dp(context, 40));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The colour is looked up on every bind, so a recycled cell always takes the colour of its
        // new position.
        holder.itemView.setBackgroundColor(colors.get(position).getColor());
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
