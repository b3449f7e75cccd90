/*
 * Keeps its items in an off-screen vertical LinearLayout that it measures, lays out and draws
 * itself, shifted so the current item is centred. The state is currentItem plus scrollingOffset,
 * the pixel offset of the drag within the current item. scrollBy turns whole item heights of that
 * offset into changes of currentItem through setCurrentItem, which notifies the changing
 * listeners. Scroll listeners hear the start on the first move, every step, and the finish on
 * release, when the offset drops to zero without animation.
 */
package com.garvinex.zuiworld.custom.views.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garvinex.zuiworld.custom.views.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current one in the middle of VISIBLE_ITEMS
 * rows. Dragging scrolls it; each item height passed changes the current item (reported to the
 * changing listeners), and on release it settles on the current item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    /**
     * Never added as a child; onMeasure lays it out by hand so that onDraw can draw it.
     */
    private final LinearLayout itemsLayout;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private int currentItem;
    /**
     * Pixels dragged beyond the current item, kept within one item height.
     */
    private int scrollingOffset;
    private float lastY;
    /**
     * Set on the first move of a drag so onScrollingStarted fires once per drag.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        itemsLayout.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            itemsLayout.addView(adapter.getView(i, null, itemsLayout));
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // No adapter, an out-of-range index or the same index: no change and no callbacks.
        if (adapter == null || index < 0 || index >= adapter.getItemCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    private int getItemHeight() {
        // Every row is taken to be as tall as the first; 0 with no items, which makes scrollBy do
        // nothing.
        return itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Items take the full width at their natural height, then the view asks for VISIBLE_ITEMS
        // rows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        // Example: with 40 px items it asks for 200 px, within the parent's limits.
        setMeasuredDimension(width, resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        canvas.save();
        // Example: height 200, items 40 px, currentItem 3: shift 80 - 120 = -40, which puts item
        // 3's top at 80, the middle row.
        canvas.translate(0, (getHeight() - itemHeight) / 2 - currentItem * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Finger movement since the last event; moving down is positive and goes towards
                // earlier items.
                scrollBy((int) (event.getY() - lastY));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles instantly on the current item.
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    private void scrollBy(int delta) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Whole item heights in the offset; integer division truncates towards zero, so a partial
        // item stays in the offset.
        int count = scrollingOffset / itemHeight;
        int target = Math.max(0, Math.min(adapter.getItemCount() - 1, currentItem - count));
        // Example: 40 px items, currentItem 3, offset -90: count -2, target 5, offset -90 + 80 =
        // -10. When the target is clamped at an end, the offset is not reduced.
        scrollingOffset -= (currentItem - target) * itemHeight;
        setCurrentItem(target);
        // At the ends, where the target is clamped, this limits the leftover: at the last item an
        // offset of -90 becomes -40.
        if (Math.abs(scrollingOffset) > itemHeight) {
            scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
        }
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onChanged(this, scrollingOffset, itemHeight);
        }
        invalidate();
    }
}
