/*
 * ViewPager that, 2 seconds after being attached to a window, advances once from the first page to
 * the second, unless a touch is in progress. It starts with a 500ms decelerating scroller, and
 * 600ms after each run of the task it switches to a 350ms overshooting one. autoScrolled is set
 * only when the advance happens, so a later reattach schedules nothing once it has. onTouchEvent
 * keeps the touching flag that blocks the advance, and setLifeCycle(2) cancels the pending task.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.dodola.rocoo.Hack;
import com.zuimeia.ui.view.ScrollerViewPager;

public class AutoScrollViewPager extends ScrollerViewPager {
    /**
     * Stored only; among the values handled, only 2 has an effect.
     */
    private int lifeCycle = 0;
    private boolean touching = false;
    private Handler handler = new Handler();

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * This 500ms decelerating scroller drives the automatic advance and stays in use until the
     * task swaps it out.
     */
    private void initScroller() {
        ScrollerViewPager.DurationScroller scroller = new ScrollerViewPager.DurationScroller(getContext(), new DecelerateInterpolator());
        scroller.setScrollDuration(500);
        setScroller(scroller);
    }

    private boolean autoScrolled = false;

    Runnable autoScrollTask = new Runnable() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            // The task only moves from page 0 and needs at least two pages, so newPage is always 1
            // and the scroll is always smooth. For example, with 5 pages, (1 + 0) % 5 = 1.
            if (!touching && getAdapter() != null && getAdapter().getCount() > 1 && getCurrentItem() == 0) {
                int newPage = (1 + getCurrentItem()) % getAdapter().getCount();
                setCurrentItem(newPage, newPage != 0);
                autoScrolled = true;
            }

            // The scroller swap is posted whether or not the page advanced, so page changes after
            // it use the 350ms overshoot scroller.
            handler.postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    ScrollerViewPager.DurationScroller scroller = new ScrollerViewPager.DurationScroller(getContext(), new OvershootInterpolator(0.6f));
                    scroller.setScrollDuration(350);
                    setScroller(scroller);
                }
            }, 600);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending task first stops repeated attaches from queueing more than one.
        handler.removeCallbacks(autoScrollTask);
        if (!autoScrolled) {
            handler.postDelayed(autoScrollTask, 2000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This removes only autoScrollTask; a scroller-swap runnable that has already been posted
        // is a separate object and still runs.
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a finger is down or moving, the auto advance is skipped; the event is still passed
        // to super either way.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setLifeCycle(int lifeCycle) {
        this.lifeCycle = lifeCycle;
        switch (lifeCycle) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                handler.removeCallbacks(autoScrollTask);
                break;
        }
    }
}
