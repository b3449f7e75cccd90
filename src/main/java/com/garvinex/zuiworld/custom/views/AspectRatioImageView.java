package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.AspectRatioMeasure;

/**
 * Image view whose measured size follows a fixed aspect ratio, 1:1 by default.
 */
public class AspectRatioImageView extends ImageView {
    /**
     * This holder is reused across measure passes, so onMeasure allocates nothing.
     */
    private final AspectRatioMeasure.Spec measureSpec = new AspectRatioMeasure.Spec();
    private float aspectRatio = 1f;

    public AspectRatioImageView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go into the holder, and AspectRatioMeasure.updateMeasureSpec gets the ratio,
        // layout params and padding totals. super then measures with whatever the holder contains.
        measureSpec.width = widthMeasureSpec;
        measureSpec.height = heightMeasureSpec;
        AspectRatioMeasure.updateMeasureSpec(
                measureSpec,
                aspectRatio,
                getLayoutParams(),
                getPaddingLeft() + getPaddingRight(),
                getPaddingTop() + getPaddingBottom());
        super.onMeasure(measureSpec.width, measureSpec.height);
    }

    /**
     * Only a real change calls requestLayout, which avoids needless layout passes.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
