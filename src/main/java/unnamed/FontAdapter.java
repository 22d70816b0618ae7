/*
 * RecyclerView adapter that writes each xn entry's name in the typeface loaded from that entry's
 * asset file. Cells are sized with ColorAdapter's helpers: as wide as the text plus padding, 50dp
 * tall, with the shared 4dp margin.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

// Font list: each font's name written in that font.
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<xn> fonts;

    public FontAdapter(Context context, ArrayList<xn> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses scaled pixels, so the size follows the user's font
        // scale.
        text.setTextSize(18);
        int p = ColorAdapter.dp(context, 10);
        text.setPadding(p, 0, p, 0);
        // A WRAP_CONTENT width lets longer names take wider cells. Padding is horizontal only,
        // because the height is fixed.
        return ColorAdapter.holder(text, ViewGroup.LayoutParams.WRAP_CONTENT, ColorAdapter.dp(context, 50));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(fonts.get(position).getName());
        // The path is relative to the app's assets, and the typeface is created anew on every
        // bind.
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position).getFile()));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
