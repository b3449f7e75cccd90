/*
 * Moves the first child by translationY and draws the indicator in the strip it uncovers. Touches
 * go through onInterceptTouchEvent, which takes over a downward drag past the touch slop, then
 * onTouchEvent, which sets the offset on each move and decides on release. animateTo and setOffset
 * are the only writers of currentOffset, and setOffset also tells the drawable. The layout calls
 * setRefreshing(true) itself on release; callers must call setRefreshing(false) to close it.
 */
package com.garvinex.zuiworld.custom.views.ptrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.garvinex.zuiworld.R;

/**
 * Pull to refresh around one content child: pulling down while the content is at its top moves it
 * down (at half the finger's speed); released past getFinalOffset it stays there, the indicator
 * spins and onRefresh runs, until setRefreshing(false) moves it back.
 */
public class PTRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final RefreshDrawable refreshDrawable;
    /**
     * Height of the indicator strip and the release threshold: 64 dp, for example 128 px at
     * density 2.
     */
    private final int finalOffset;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * Current translation of the content in pixels; the indicator is drawn only while this is
     * above zero.
     */
    private int currentOffset;
    private float downY;
    /**
     * True once a pull has been taken over; shared between the intercept and touch handlers.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public PTRefreshLayout(Context context) {
        this(context, null);
    }

    public PTRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        finalOffset = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDrawable = new ArrowRefreshDrawable(context, this);
        refreshDrawable.setColors(new int[]{ContextCompat.getColor(context, R.color.colorAccent)});
        refreshDrawable.setCallback(this);
    }

    public int getFinalOffset() {
        return finalOffset;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            refreshDrawable.start();
            // Animates from wherever the drag ended (up to twice finalOffset) back to finalOffset,
            // or from 0 when called without a drag.
            animateTo(finalOffset);
        } else {
            refreshDrawable.stop();
            animateTo(0);
        }
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void animateTo(int offset) {
        // Cancelling first keeps two animators from both driving setOffset.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(currentOffset, offset);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        // The drawable gets the change since the last offset, and a percent that is 1 at
        // finalOffset and up to 2 when over-pulled.
        refreshDrawable.moveBy(offset - currentOffset);
        refreshDrawable.setPercent(offset / (float) finalOffset);
        currentOffset = offset;
        View target = getTarget();
        if (target != null) {
            // Translation moves the content without a new layout pass.
            target.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + target.getMeasuredHeight());
        }
        // The indicator fills the top finalOffset pixels across the full width, the strip the
        // content uncovers while refreshing.
        refreshDrawable.setBounds(0, 0, r - l, finalOffset);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children so the content covers it where they overlap.
        if (currentOffset > 0) {
            refreshDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the drawable's invalidateSelf, through the callback set in the constructor, redraw
        // this layout.
        return who == refreshDrawable || super.verifyDrawable(who);
    }

    private boolean canPull() {
        View target = getTarget();
        // canScrollVertically(target, -1) is true while the content can still scroll up, so a pull
        // only starts at its top, and never while refreshing.
        return isEnabled() && !refreshing && target != null && !ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts.
                if (ev.getY() - downY > touchSlop) {
                    // Shifting the start by the slop makes the pulled offset begin near zero
                    // instead of jumping by half the slop.
                    downY += touchSlop;
                    dragging = true;
                }
                break;
            default:
                // Up or cancel ends any possible drag.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handles the event only during a taken-over drag, or for a down that reached here because
        // no child took it while a pull is possible; otherwise returns false.
        if (!dragging && (ev.getActionMasked() != MotionEvent.ACTION_DOWN || !canPull())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, clamped to 0..2 * finalOffset: with finalOffset 128
                // px, a 300 px pull gives 150, which refreshes on release; 600 px caps at 256.
                setOffset((int) Math.max(0, Math.min((ev.getY() - downY) / 2, finalOffset * 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // At or past the threshold the layout starts refreshing before the listener runs;
                // short of it the content slides back.
                if (currentOffset >= finalOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    animateTo(0);
                }
                break;
        }
        return true;
    }
}
