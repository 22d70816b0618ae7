// Text sticker for the small sticker replacement: text in a box 60% of the screen wide and half
// as high; resizeText fits the text size to the box.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int width, height;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        // The library sizes the box from its background drawable, not from the screen width.
        width = Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.6f);
        height = width / 2;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) { this.text = text; }

    public void setTextAlign(Layout.Alignment alignment) { this.alignment = alignment; }

    public void setTextColor(int color) { paint.setColor(color); }

    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); }

    /** Sets the largest text size at which every word fits the width and the text the height. */
    public void resizeText() {
        int lo = 1, hi = height;
        while (lo < hi) {
            int mid = (lo + hi + 1) / 2;
            if (fits(mid)) lo = mid; else hi = mid - 1;
        }
        paint.setTextSize(lo);
    }

    private boolean fits(float size) {
        paint.setTextSize(size);
        for (String word : text.split("\\s+")) if (paint.measureText(word) > width) return false;
        return layout().getHeight() <= height;
    }

    private StaticLayout layout() {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    public String getText() { return text; }

    public int getTextColor() { return paint.getColor(); }

    public Typeface getTypeface() { return paint.getTypeface(); }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    public void draw(Canvas canvas) {
        StaticLayout l = layout();
        canvas.save();
        canvas.translate(0, (height - l.getHeight()) / 2f);
        l.draw(canvas);
        canvas.restore();
    }
}
