/*
 * Draws a numbered ball: a thin ring, a centred number and, while the view is selected, a filled
 * disc in the ball color. Sizes come from the view width. onLayout sets both radii to half the
 * width minus a 1dp padding, and onDraw centres everything at half the width from the left and
 * from the top. animateSelect marks the view selected, grows the disc from nothing to full radius,
 * then pulses the scale of the whole view. setCustomWidth must be called before measurement to
 * force a square size.
 */
package com.garvinex.zuiworld.custom.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.TypefaceCache;

/**
 * Description : 颜色球View
 * Notes       : 选择时先变大,然后变小
 */

public class ColorBallView extends View {
    int ringRadius;
    /**
     * Animated up from 0 by animateSelect; onLayout sets it to the full ring radius.
     */
    int selectedRadius; // 选中时填充圆的半径
    private int strokeWidth;
    private Paint strokePaint; // 画圆环
    private Paint fillPaint; // 画填充的选中圆
    private int strokeColor; //圆环颜色

    private int showNum = 12;
    private Paint textPaint;
    private int textSize;
    private int ballColor;
    private int textColor;
    private Paint.FontMetricsInt fontMetrics;
    private int padding;
    /**
     * Side length in pixels that onMeasure applies when positive; -1 keeps the parent's
     * measurement.
     */
    private int customWidth = -1;


    public ColorBallView(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds three paints: fill for the selected disc, stroke for the ring and centred bold text.
     * Stroke width and padding are each 1dp in pixels, so the ring's stroke, centred on its
     * radius, stays inside the view.
     */
    private void init() {
        ballColor = 0xffff0000;
        strokeColor = getResources().getColor(R.color.white_20_alpha);
        textColor = getResources().getColor(R.color.white_60_alpha);
        textSize = getResources().getDimensionPixelSize(R.dimen.text_small_medium_size);
        fillPaint = new Paint();
        fillPaint.setColor(ballColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(TypefaceCache.getBoldTypeface(getContext()));
        // Read once, after the text size is set; onDraw uses them for the baseline.
        fontMetrics = textPaint.getFontMetricsInt();

        strokeWidth = DensityUtil.dpToPx(getContext(), 1.0f);
        strokePaint.setStrokeWidth(strokeWidth);//边线粗度

        padding = DensityUtil.dpToPx(getContext(), 1.0f);
    }

    /**
     * Height from the font's top line to its descent, rounded up, plus 2 pixels.
     */
    private int getTxtHeight() {
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;

    }

    private int getTxtWidth() {
        return (int) textPaint.measureText(showNum + "");
    }


    /**
     * Selecting runs two animations one after the other. The fill radius grows from 0 to width / 2
     * - padding over 300 ms, then the view scales 1 → 1.2 → 1 over 200 ms. Example: a 40px wide
     * view with 3px padding animates the radius from 0 to 17. Deselecting only clears the selected
     * state, and onDraw then skips the disc.
     */
    public void animateSelect(boolean isSelect, boolean animated) {
        setSelected(isSelect);
        if (isSelect) {
            ValueAnimator bigScaleAnimator = ValueAnimator.ofInt(0, getWidth() / 2 - padding);
            bigScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    selectedRadius = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    setScaleY(animatedValue);
                    setScaleX(animatedValue);
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            bigScaleAnimator.setDuration(300);
            valueAnimator.setDuration(200);
            // playSequentially starts the scale pulse only after the radius growth ends.
            animatorSet.playSequentially(bigScaleAnimator, valueAnimator);
            animatorSet.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("ColorBallView", "onDraw: getWidth() = " + getWidth() + " , getWidth = " + getWidth());

        // Both centre coordinates come from the width, so the drawing assumes a square view, which
        // onMeasure produces when customWidth is set.
        int xCenter = getWidth() / 2;
        int yCenter = getWidth() / 2;

        // The disc is drawn first so the ring and the number paint over it.
        if (isSelected()) {
            // 画选中时
            canvas.drawCircle(xCenter, yCenter, selectedRadius, fillPaint);
        }
        // 画外边框
        canvas.drawCircle(xCenter, yCenter, ringRadius, strokePaint);
        // 画文字
        int baseline = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        // The baseline (height - bottom - top) / 2 centres the glyph box vertically, since top is
        // negative. Example: height 40, top -20 and bottom 5 give 27, so the box spans 7 to 32
        // around the middle.
        canvas.drawText(showNum + "", xCenter, baseline, textPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both radii start at full size here, so a view laid out while selected shows a full disc
        // without animating.
        selectedRadius = getWidth() / 2 - padding;
        ringRadius = selectedRadius;
        Log.d("ColorBallView", "onLayout() called with: changed = [" + changed + "], left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "]");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A positive customWidth overrides both dimensions with the same value, whatever the
        // height spec says.
        if (customWidth > 0) {
            setMeasuredDimension(customWidth, customWidth);
        }

    }

    /**
     * Only updates the paint; the new color appears on the next draw.
     */
    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
        fillPaint.setColor(ballColor);
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
    }

    public void setTxtColor(int txtColor) {
        this.textColor = txtColor;
        textPaint.setColor(txtColor);
    }

    public void setTxtSize(int txtSize) {
        this.textSize = txtSize;
        textPaint.setTextSize(txtSize);
    }
}
