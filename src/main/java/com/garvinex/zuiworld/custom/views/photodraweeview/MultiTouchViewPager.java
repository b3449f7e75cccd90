/*
 * Wraps both touch entry points of ViewPager in the same catch. A swallowed event gives false,
 * meaning not intercepted or not handled, and otherwise the pager works as a plain ViewPager.
 */
package com.garvinex.zuiworld.custom.views.photodraweeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pages: ViewPager throws on some multi-touch sequences (pointer index
 * out of range), which are dropped here instead.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False leaves the event with the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as unhandled.
            return false;
        }
    }
}
