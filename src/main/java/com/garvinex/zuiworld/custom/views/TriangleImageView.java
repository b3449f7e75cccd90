/*
 * Places and clips one pager page. place() derives translationX from the slot and the shared shift
 * and runs again whenever either changes or the size changes, because the translation is in
 * multiples of the view width. onDraw clips with a parallelogram path unless showAll is set.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * One page of RhombusViewPager: its photo clipped to a slanted band (the left and right edges lean
 * by the triangle width, at most the height over the aspect ratio), placed by its slot (2 is the current page) plus the pager's scroll shift.
 * showAll draws the whole photo (the first page).
 */
public class TriangleImageView extends ImageView {
    /**
     * Reused and reset on every draw.
     */
    private final Path clip = new Path();
    private int triangleWidth;
    private float aspectRatio;
    private boolean showAll;
    private int pagePosition;
    private float scrollOffset;

    public TriangleImageView(Context context) {
        super(context);
    }

    public void setInitTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }

    public void setInitTriangleAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        invalidate();
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
        place();
    }

    void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
        place();
    }

    public void reset() {
        setImageDrawable(null);
        // Clears the image and the shift but keeps the slot, the triangle settings and showAll.
        scrollOffset = 0;
        place();
    }

    private void place() {
        // With slot 3, shift -0.25 and width 1000: (3 - 2 - 0.25) * 1000 = 750 px to the right.
        // Slot 2 with no shift sits at 0.
        setTranslationX((pagePosition - 2 + scrollOffset) * getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The translation scales with the width, so it is recomputed here. Before the first layout
        // getWidth is 0 and every page sits at 0.
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showAll) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // With triangleWidth 200, h 300 and aspectRatio 2, lean = min(200, 150) = 150. An
        // aspectRatio of 0 or less uses triangleWidth as it is.
        int lean = aspectRatio > 0 ? Math.min(triangleWidth, (int) (h / aspectRatio)) : triangleWidth;
        clip.reset();
        // The top edge runs from lean to w and the bottom from 0 to w - lean, so both sides slant
        // the same way.
        clip.moveTo(lean, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w - lean, h);
        clip.lineTo(0, h);
        clip.close();
        // save and restore keep the clip from reaching later drawing on the canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
