/*
 * ImageView that, while inEdit is true, outlines its own bounds with a 2dp white stroke drawn over
 * the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

// Sticker image that draws a thin frame while it is being edited.
public class StickerImageView extends ImageView {
    public boolean inEdit;
    public Paint framePaint = new Paint();

    public StickerImageView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // Forces a redraw so the outline appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the image first puts the outline on top of it.
        super.onDraw(canvas);
        if (inEdit) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }
}
