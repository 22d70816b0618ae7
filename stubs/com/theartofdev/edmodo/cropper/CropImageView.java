// Small working image cropper: shows the picture scaled to fit and centred, with a crop window
// (kept in picture pixels) whose nearest edge follows a drag; getCroppedImage returns its pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private Bitmap bitmap;
    private final RectF window = new RectF();
    private final Paint dim = new Paint();
    private final Paint outline = new Paint();
    private int edge; // 0 left, 1 top, 2 right, 3 bottom
    private float downX, downY, startValue;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x88000000);
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            window.set(w / 10, h / 10, w - w / 10, h - h / 10);
        }
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int l = Math.round(window.left), t = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, l, t, Math.round(window.right) - l, Math.round(window.bottom) - t);
    }

    // Picture -> view: scaled to fit and centred.
    private Matrix toView() {
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) return;
        canvas.save();
        canvas.concat(toView());
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.save();
        canvas.clipOutRect(window);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), dim);
        canvas.restore();
        canvas.restore();
        RectF r = new RectF();
        toView().mapRect(r, window);
        canvas.drawRect(r, outline);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) return false;
        Matrix inverse = new Matrix();
        toView().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the edge nearest the touch can move here; the library also lets corners be
            // dragged and the whole window be moved.
            float[] d = {Math.abs(p[0] - window.left), Math.abs(p[1] - window.top),
                    Math.abs(p[0] - window.right), Math.abs(p[1] - window.bottom)};
            edge = 0;
            for (int i = 1; i < 4; i++) if (d[i] < d[edge]) edge = i;
            downX = p[0];
            downY = p[1];
            startValue = edge == 0 ? window.left : edge == 1 ? window.top : edge == 2 ? window.right : window.bottom;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float v = startValue + (edge % 2 == 0 ? p[0] - downX : p[1] - downY);
            if (edge == 0) window.left = Math.max(0, Math.min(v, window.right - 1));
            else if (edge == 1) window.top = Math.max(0, Math.min(v, window.bottom - 1));
            else if (edge == 2) window.right = Math.min(bitmap.getWidth(), Math.max(v, window.left + 1));
            else window.bottom = Math.min(bitmap.getHeight(), Math.max(v, window.top + 1));
            invalidate();
        }
        return true;
    }
}
