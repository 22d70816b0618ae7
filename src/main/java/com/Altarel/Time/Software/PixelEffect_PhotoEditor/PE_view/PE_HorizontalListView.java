/*
 * Gallery subclass used as a horizontal thumbnail strip. Both constructors end in the two-argument
 * one, which replaces the platform style's spacing with 4dp and keeps every item fully opaque.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

// Horizontal list of frame thumbnails (hl_Frm); taps arrive through OnItemClickListener.
public class PE_HorizontalListView extends Gallery {
    public PE_HorizontalListView(Context context) {
        // Views built in code go through the same spacing setup as inflated ones.
        this(context, null);
    }

    public PE_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform Gallery style overlaps items (-20dp spacing) and dims all but the centred one.
        setSpacing((int) (4 * context.getResources().getDisplayMetrics().density));
        setUnselectedAlpha(1f);
    }
}
