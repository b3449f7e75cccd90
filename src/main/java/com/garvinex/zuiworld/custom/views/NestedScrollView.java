/*
 * Reuses the support library's NestedScrollView under the same simple name. It keeps the last
 * direction it reported, so the listener hears only turns, not every scroll step.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zuimeia.ui.view.ScrollDirections;

/**
 * A NestedScrollView that tells its listener when the scroll direction turns: UP when the content
 * moves up (the reader goes on), DOWN when it moves back.
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {
    private ScrollDirections.OnScrollDirectionChangedListener listener;
    /**
     * Null until the first vertical scroll, so the first movement in either direction is always
     * reported.
     */
    private ScrollDirections.ScrollDirection direction;

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollDirectionChangedListener(ScrollDirections.OnScrollDirectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Equal t means a horizontal-only change. The direction is left as it was.
        if (t == oldt) {
            return;
        }
        // t is the scroll y, which grows as the content moves up. For example, t going from 100 to
        // 140 is UP, and nothing is sent if the last report was already UP.
        ScrollDirections.ScrollDirection now = t > oldt ? ScrollDirections.ScrollDirection.UP
                : ScrollDirections.ScrollDirection.DOWN;
        if (now != direction) {
            direction = now;
            if (listener != null) {
                listener.onScrollDirectionChanged(now);
            }
        }
    }
}
