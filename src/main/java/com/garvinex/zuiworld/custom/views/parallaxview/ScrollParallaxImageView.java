/*
 * Listens for window scrolls only while attached. Each scroll just invalidates, so the parallax
 * offset is worked out again in onDraw rather than stored.
 */
package com.garvinex.zuiworld.custom.views.parallaxview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * An ImageView redrawn through its ParallaxStyle, with its position on screen, on every scroll of
 * the window.
 */
public class ScrollParallaxImageView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Reused buffer for getLocationInWindow: x at index 0, y at index 1.
     */
    private final int[] location = new int[2];
    private ParallaxStyle parallaxStyle;

    public ScrollParallaxImageView(Context context) {
        this(context, null);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxStyles(ParallaxStyle parallaxStyle) {
        this.parallaxStyle = parallaxStyle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view leaves the window, so scrolls no longer reach it.
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxStyle != null) {
            getLocationInWindow(location);
            canvas.save();
            // The transform shifts and scales the canvas before the image is drawn; restore keeps
            // that to the image.
            parallaxStyle.transform(this, canvas, location[0], location[1]);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            // Without a style it draws as a plain ImageView.
            super.onDraw(canvas);
        }
    }
}
