/*
 * TextView that renders in the regular typeface from TypefaceCache. Each constructor first calls
 * the matching TextView constructor and then sets the typeface. That replaces any typeface that
 * XML attributes or styles applied.
 */
package com.garvinex.zuiworld.custom.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.utils.TypefaceCache;

public class ZUINormalTextView extends TextView {
    public ZUINormalTextView(Context context) {
        super(context);
        applyNormalTypeface(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ZUINormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyNormalTypeface(context);
    }

    public ZUINormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyNormalTypeface(context);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZUINormalTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyNormalTypeface(context);
    }

    private void applyNormalTypeface(Context context) {
        this.setTypeface(TypefaceCache.getRegularTypeface(context));
    }
}
