/*
 * Shows a loading animation of three stacked filled rectangles whose top edges bob on a sine wave,
 * each one lagging the next. startLoading sets the running flag and requests a redraw. While
 * running, each onDraw advances the phase and invalidates again, which keeps new frames coming.
 * dismiss clears the flag and animates each top down to the view's height with staggered delays,
 * then calls the listener. The card tops are shared between onDraw and the three animator update
 * listeners.
 */
package com.garvinex.zuiworld.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class StackCardLoadingView extends View {
    private RectF card1Rect;
    private RectF card2Rect;
    private RectF card3Rect;

    private Paint card1Paint;
    private Paint card2Paint;
    private Paint card3Paint;

    private int card1Color;
    private int card2Color;
    private int card3Color;

    /**
     * Vertical step between cards; card2 sits one step lower and card3 two.
     */
    private int cardSpacing;
    /**
     * Horizontal inset per depth; card1 is inset twice on each side, card2 once, and card3 spans
     * the full width.
     */
    private int cardInset;

    private int waveAmplitude; //振幅

    private float card1Top;
    private float card2Top;
    private float card3Top;

    private float phase; //相位
    private double phaseStep; //步长

    private boolean running = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public StackCardLoadingView(Context context) {
        super(context);
        initialize();
    }

    public StackCardLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StackCardLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        card1Rect = new RectF();
        card2Rect = new RectF();
        card3Rect = new RectF();

        phase = 0;
        phaseStep = 0.02;

        // The wave height, 15 dp converted to pixels.
        waveAmplitude = DensityUtil.dpToPx(getContext(), 15);

        // These starting tops match onDraw at phase 0. Each card lags the next by a tenth of a
        // cycle (2π/10), and waveAmplitude / 2 uses integer division. With an amplitude of 45 px
        // the half is 22, giving tops of 22, about 9.07 and about 1.08.
        card3Top = ((float) (waveAmplitude / 2 * Math.sin(0) + waveAmplitude / 2));
        card2Top = ((float) (waveAmplitude / 2 * Math.sin(-2 * Math.PI / 10) + waveAmplitude / 2));
        card1Top = ((float) (waveAmplitude / 2 * Math.sin(-4 * Math.PI / 10) + waveAmplitude / 2));

        card1Color = getResources().getColor(R.color.stack_loading_card1_color);
        card2Color = getResources().getColor(R.color.stack_loading_card2_color);
        card3Color = getResources().getColor(R.color.stack_loading_card3_color);

        card1Paint = new Paint();
        card1Paint.setColor(card1Color);
        card1Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        card1Paint.setAntiAlias(true);

        card2Paint = new Paint();
        card2Paint.setColor(card2Color);
        card2Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        card2Paint.setAntiAlias(true);

        card3Paint = new Paint();
        card3Paint.setColor(card3Color);
        card3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        card3Paint.setAntiAlias(true);

        cardSpacing = DensityUtil.dpToPx(getContext(), 20);
        cardInset = DensityUtil.dpToPx(getContext(), 20);
    }

    /**
     * Resetting the phase restarts the wave from its initial shape.
     */
    public void startLoading() {
        this.phase = 0;
        this.running = true;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    /**
     * Each card falls from its current top to the bottom edge; card1 waits 100 ms and card2 50 ms,
     * so card3 moves first.
     */
    public void dismiss(final OnLoadingEndListener listener) {
        this.running = false;
        ValueAnimator card1End = ValueAnimator.ofFloat(card1Top, getHeight());
        ValueAnimator card2End = ValueAnimator.ofFloat(card2Top, getHeight());
        ValueAnimator card3End = ValueAnimator.ofFloat(card3Top, getHeight());
        card1End.addUpdateListener(card1Updater);
        card2End.addUpdateListener(card2Updater);
        card3End.addUpdateListener(card3Updater);

        card1End.setStartDelay(100);
        card2End.setStartDelay(50);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(card1End, card2End, card3End);
        // setDuration on the set applies 300 ms to each child animator.
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(listener != null)
                    listener.onFinished();
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running stops the self-invalidating draw loop once the view leaves the window.
        dismiss(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calling invalidate inside onDraw schedules the next frame for as long as running stays
        // true.
        if (running) {
            card3Top = (float) (waveAmplitude / 2 * Math.sin(phaseStep * phase)) + waveAmplitude / 2;

            card2Top = ((float) (waveAmplitude / 2 * Math.sin(phaseStep * phase - 2 * Math.PI / 10) + waveAmplitude / 2));

            card1Top = ((float) (waveAmplitude / 2 * Math.sin(phaseStep * phase - 4 * Math.PI / 10) + waveAmplitude / 2));

            // With a step of 0.02, each frame advances the sine argument by 0.05 rad, so one full
            // cycle takes about 126 frames.
            phase += 2.5;
            invalidate();
        }
        // All cards extend to the bottom; card1 is drawn first and card3 last, so the wider, lower
        // cards cover the lower parts of those behind them.
        card1Rect.set(cardInset * 2, card1Top, getWidth() - cardInset * 2, getHeight());
        card2Rect.set(cardInset, card2Top + cardSpacing, getWidth() - cardInset, getHeight());
        card3Rect.set(0, card3Top + cardSpacing * 2, getWidth(), getHeight());
        canvas.drawRect(card1Rect, card1Paint);
        canvas.drawRect(card2Rect, card2Paint);
        canvas.drawRect(card3Rect, card3Paint);
    }

    /**
     * The updaters write the tops that onDraw reads once running is false during dismiss.
     */
    ValueAnimator.AnimatorUpdateListener card1Updater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            card1Top = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    };

    ValueAnimator.AnimatorUpdateListener card2Updater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            card2Top = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    };

    ValueAnimator.AnimatorUpdateListener card3Updater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            card3Top = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    };

    public interface OnLoadingEndListener {
        public void onFinished();
    }
}
