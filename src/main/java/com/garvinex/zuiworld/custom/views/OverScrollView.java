/*
 * Handles a leftward pull on the child at index 0 once that child can scroll no further right,
 * moving it by translationX. onInterceptTouchEvent and onTouchEvent share downX and dragging. The
 * intercept path decides when to take over the gesture. After it returns true, the rest of the
 * gesture goes to onTouchEvent, which moves the child, springs it back and reports the pull.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontal list; pulling it left past its end drags it along (at half speed) and,
 * released past DRAG_DP, tells the DragListener. It springs back either way.
 */
public class OverScrollView extends FrameLayout {
    /**
     * Measured in dp and scaled by density at release. At density 3 it takes more than 180 px of
     * translation, which is 360 px of finger travel because of the halving.
     */
    private static final int DRAG_DP = 60;

    public interface DragListener {
        void onDrag();
    }

    /**
     * Scaled touch slop in pixels; less movement than this never starts a drag.
     */
    private final int touchSlop;
    private DragListener dragListener;
    private float downX;
    private boolean dragging;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private View content() {
        return getChildAt(0);
    }

    private void startDragIfPulled(MotionEvent ev) {
        // Needs leftward travel past the slop while the content is at its right end
        // (canScrollHorizontally(1) is false). Resetting downX to the current x makes the
        // translation start at 0 instead of jumping by the slop.
        if (!dragging && downX - ev.getX() > touchSlop && !content().canScrollHorizontally(1)) {
            downX = ev.getX();
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to drag, so touches pass through.
        if (content() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev);
        }
        // Returning true takes the rest of the gesture from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content() == null) {
            return false;
        }
        // Computed from downX before the switch: half the leftward travel, clamped at 0. On UP it
        // equals the last translation applied. For example, downX 800 and an up at 500 give pulled
        // 150 px.
        float pulled = Math.max(0, (downX - ev.getX()) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (dragging) {
                    // Halved and negated, so the content moves left at half the finger's speed.
                    // Moving back right of the start clamps at 0.
                    content().setTranslationX(-Math.max(0, (downX - ev.getX()) / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Springs back over 200 ms on both UP and CANCEL, but only UP with enough pull
                    // notifies the listener.
                    content().animate().translationX(0).setDuration(200).start();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragListener != null
                            && pulled > DRAG_DP * getResources().getDisplayMetrics().density) {
                        dragListener.onDrag();
                    }
                }
                break;
        }
        // Always consumes the event, so later events of the gesture keep coming here.
        return true;
    }
}
