/*
 * Base class that PTRefreshLayout drives: setPercent and moveBy on every offset change, start and
 * stop from setRefreshing, setColors once at construction, and draw only while the offset is above
 * zero.
 */
package com.garvinex.zuiworld.custom.views.ptrefreshlayout;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The indicator a PTRefreshLayout draws above its content: told the pull progress and the moves
 * of the content, started while refreshing.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {
    private final Context context;
    private final PTRefreshLayout refreshLayout;

    public RefreshDrawable(Context context, PTRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    public Context getContext() {
        return context;
    }

    public PTRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 0 at rest, 1 at the layout's final offset, up to 2 when over-pulled.
     */
    public abstract void setPercent(float percent);

    /**
     * Change in pixels since the previous offset, positive when the content moves down.
     */
    public abstract void moveBy(int offset);

    public abstract void setColors(int[] colors);

    /**
     * Alpha and colour filters are ignored; getOpacity always reports translucent.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
