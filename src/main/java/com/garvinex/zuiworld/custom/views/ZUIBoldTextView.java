/*
 * TextView that renders in the bold typeface from TypefaceCache. Each constructor first calls the
 * matching TextView constructor and then sets the typeface. That replaces any typeface that XML
 * attributes or styles applied.
 */
package com.garvinex.zuiworld.custom.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.utils.TypefaceCache;

public class ZUIBoldTextView extends TextView {
    public ZUIBoldTextView(Context context) {
        super(context);
        applyBoldTypeface(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ZUIBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface(context);
    }

    public ZUIBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBoldTypeface(context);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZUIBoldTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyBoldTypeface(context);
    }

    private void applyBoldTypeface(Context context) {
        this.setTypeface(TypefaceCache.getBoldTypeface(context));
    }
}
