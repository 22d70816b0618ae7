// Base of the small sticker replacement: a sticker has a size and draws itself in a box at (0,0).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
