/*
 * ScrollView that shares vertical drags with a nested tab indicator and pager. onLayout finds the
 * views with ids tab_indicator and view_pager and sizes the pager to the scroll view's height
 * minus the indicator's, so the indicator and pager together fill one viewport.
 * onInterceptTouchEvent takes a vertical drag for itself while the indicator is still below
 * scrollThreshold on screen. Once the indicator has reached that line, it takes a drag only when
 * it moves down and scrollHelper reports the inner list at its top, and then posts a
 * PagerScrollEvent on the bus. Scroll offsets are passed on to an optional OnScrollListener.
 */
package com.garvinex.zuiworld.features.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.event.events.PagerScrollEvent;

/**
 * 包含ViewPager的ScrollView，用于处理纵向滑动的拦截
 */
public class WithPagerScrollView extends ScrollView {
    private boolean needsLayout = false;
    private View tabIndicator;
    private View viewPager;

    private float lastX;
    private float lastY;
    private float startY;
    private int touchSlop = 30;//down和move最小距离
    /**
     * Screen y, in pixels, that the indicator's top is compared against; at or above it, inner
     * lists get the drag.
     */
    private int scrollThreshold = DensityUtil.getTopOffset();
    /**
     * The owner must set its host through getHelper().setHost; until then getScrollableView is
     * null, and the pinned-indicator branch only logs and falls through to ScrollView.
     */
    private ScrollHelper scrollHelper = new ScrollHelper();
    OnScrollListener scrollListener;

    public WithPagerScrollView(Context context) {
        this(context, null);
    }

    public WithPagerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithPagerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollHelper getHelper(){
        return scrollHelper;
    }

    /**
     * Reused buffer for getLocationOnScreen, so a move event allocates nothing.
     */
    private int[] childLocation = new int[2];

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // lastX and lastY change only here and when intercepting, so dX and dY below are
                // the total travel since the touch went down, not per-event steps.
                lastY = startY = ev.getY();
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                final float currentX = ev.getX();
                final float currentY = ev.getY();
                float dX = currentX - lastX;
                float dY = currentY - lastY;
                float absDX = Math.abs(dX);
                float absDY = Math.abs(dY);

                // Example: a move of 40 px down and 10 px sideways passes (40 > 30 and 40 > 10); a
                // 20 px move or a mostly sideways one falls through to ScrollView's own check.
                if (absDY > touchSlop && absDY > absDX && tabIndicator != null) {
                    tabIndicator.getLocationOnScreen(childLocation);
                    if (childLocation[1] > scrollThreshold) {
                        // Moves the reference point to touchSlop past the start, in the drag's
                        // direction: a start of 500 dragged down becomes 530.
                        lastY = (dY > 0) ? (startY + touchSlop) : (startY - touchSlop);
                        lastX = currentX;
                        return true;
                    } else {
                        if(scrollHelper.getScrollableView()!=null) {
                            boolean isAtTop = scrollHelper.isAtTop();
                            // 仅在向下滑动且内部列表已在顶部时拦截
                            if(dY>0 && !isAtTop || !(dY>0) || !isAtTop) {
                                // Returning false without asking ScrollView leaves the move to the
                                // child, so the inner list scrolls itself.
                                return intercept;
                            }
                            lastY = (dY > 0) ? (startY + touchSlop) : (startY - touchSlop);
                            lastX = currentX;
                            // Subscribers to PagerScrollEvent learn that the outer view took the
                            // drag.
                            BusHelper.post(new PagerScrollEvent());
                            return true;
                        } else {
                            Log.e("WithPagerScrollView", "onInterceptTouchEvent: qita");
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // DOWN, short or sideways moves, and moves with no indicator found all fall back to
        // ScrollView's own interception.
        intercept = super.onInterceptTouchEvent(ev);
        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (tabIndicator == null) {
            // needsLayout is raised only on a pass that starts without the indicator, so the pager
            // is resized once, after both views are found, not on every layout.
            needsLayout = true;
            tabIndicator = findViewById(R.id.tab_indicator);
        }

        if (viewPager == null) {
            viewPager = findViewById(R.id.view_pager);
        }

        if (tabIndicator != null && viewPager != null && needsLayout) {
            needsLayout = false;
            int viewHeight = getHeight() - tabIndicator.getHeight();// 需要保证这个结果不变，否则会整个触发onLayout
            // Example: a 1920 px scroll view with a 120 px indicator gets an 1800 px pager. The
            // pager's parent is assumed to be a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
            viewPager.setLayoutParams(lp);
        }

    }
    @Override
    public void requestChildFocus(View child, View focused) {
        // 不调用父类实现，子View获取焦点时不自动滚动
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        /** 滚动变化通知 */
        public void onScrolled(int dx, int dy);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Passes old minus new, so scrolling from y 100 to 130 reports dy = -30, the reverse
            // of the usual sign.
            scrollListener.onScrolled(oldl - l, oldt - t);
        }

    }
}
