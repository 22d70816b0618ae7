// Small working sticker view: a FrameLayout that draws the stickers added with addSticker
// centred over its content; replace redraws after a sticker changed.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Adds a sticker. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    /** Redraws a changed sticker. */
    public void replace(Sticker sticker) {
        // The argument is ignored here; the library's replace swaps the selected sticker for this
        // one.
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            canvas.save();
            canvas.translate((getWidth() - s.getWidth()) / 2f, (getHeight() - s.getHeight()) / 2f);
            s.draw(canvas);
            canvas.restore();
        }
    }
}
