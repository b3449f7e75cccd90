package com.garvinex.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's ripple container (no artifact): a FrameLayout that shows the platform's
 * touch feedback (a ripple from API 21) over its content when pressed.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
        setClickable(true);
    }
}
