/*
 * A horizontal RecyclerView acts as a tab strip kept in step with a ViewPager, with a coloured bar
 * drawn under the selected tab. setUpWithAdapter links the adapter and its pager and registers a
 * TabPageChangeListener. That listener forwards page scrolling to scrollIndicatorTo, which scrolls
 * the strip to centre the current tab, records the bar's shift and widening, and may move the
 * selection once a threshold is passed. onDraw then paints the bar from those values and retries
 * the selection if the tab view was not yet laid out. In auto-select mode, adapter positions are
 * pager positions plus one, and an optional scroll listener selects the tab nearest the centre
 * when a manual scroll stops.
 */
package com.garvinex.zuiworld.custom.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.garvinex.zuiworld.R;

public class RecyclerTabIndicator extends RecyclerView {
    protected Paint indicatorPaint;
    /**
     * Adapter position of the tab last centred by scrollIndicatorTo; onDraw places the bar under
     * this tab.
     */
    protected int selectedPosition;
    protected int indicatorHeight;
    /**
     * Offset from the previous scrollIndicatorTo call, compared with the new one to tell the
     * scroll direction.
     */
    protected float positionOffset;
    /**
     * Horizontal shift of the bar, set in scrollIndicatorTo and applied in onDraw.
     */
    protected int indicatorScroll;
    protected int indicatorGap;
    /**
     * Set when the target tab had no view yet, so onDraw re-runs the selection once it finds the
     * selected view missing.
     */
    protected boolean pendingReselect;
    protected LinearLayoutManager layoutManager;

    protected int tabLayoutResId;
    protected int tabItemResId;
    protected int tabPaddingStart;
    protected int tabPaddingTop;
    protected int tabPaddingEnd;
    protected int tabPaddingBottom;
    protected boolean hasTabColor;
    protected int tabColor;
    protected int tabMinWidth;
    protected int tabMaxWidth;
    protected int indicatorWidth;
    /**
     * Fraction of a page scroll past which the selection moves on to the next tab.
     */
    protected float positionThreshold;

    protected ViewPager viewPager;
    protected TabPagerAdapter<?> adapter;
    protected AutoSelectScrollListener autoSelectionListener;

    public RecyclerTabIndicator(Context context) {
        this(context, null);
    }

    public RecyclerTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        indicatorPaint = new Paint();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        setLayoutManager(layoutManager);
        // With no item animator, the notifyDataSetChanged in updateSelectedTab rebinds tabs
        // without change animations.
        setItemAnimator(null);

        // Attributes are read by raw index within R.styleable.rtl_RecyclerTabLayout, so the
        // indices depend on that declaration's order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rtl_RecyclerTabLayout, defStyle, 0);
        setIndicatorColor(a.getColor(0, 0));
        setIndicatorHeight(a.getDimensionPixelSize(1, 0));
        setIndicatorWidth(a.getDimensionPixelSize(12, 0));
        tabItemResId = a.getResourceId(3, 0);
        // Index 11 is the shared padding; the per-side attributes below use it as their default
        // and override it only when present.
        tabPaddingEnd = tabPaddingBottom = tabPaddingStart = tabPaddingTop =
                a.getDimensionPixelSize(11, 0);
        tabPaddingStart = a.getDimensionPixelSize(7, tabPaddingStart);
        tabPaddingTop = a.getDimensionPixelSize(8, tabPaddingTop);
        tabPaddingEnd = a.getDimensionPixelSize(9, tabPaddingEnd);
        tabPaddingBottom = a.getDimensionPixelSize(10, tabPaddingBottom);
        // A flag records whether the colour was set at all, since 0 is itself a valid colour
        // value.
        if (a.hasValue(4)) {
            tabColor = a.getColor(4, 0);
            hasTabColor = true;
        }
        tabMinWidth = a.getDimensionPixelSize(5, 0);
        tabMaxWidth = a.getDimensionPixelSize(6, 0);
        tabLayoutResId = a.getResourceId(2, 0);
        a.recycle();
        positionThreshold = 0.6f;
    }

    /**
     * delta is the change in offset since the last call. Scrolling forward to at least the
     * threshold selects the next tab; scrolling back to 1 - threshold or less keeps this one;
     * anything else yields -1, meaning no change. With threshold 0.6, a rising 0.65 selects
     * position + 1, and a falling 0.35 keeps the position.
     */
    protected void updateSelectionFromScroll(int adapterPosition, float delta, float positionOffset) {
        if (delta > 0f && positionOffset >= positionThreshold - 0.001f) {
            adapterPosition += 1;
        } else if (delta < 0f && positionOffset <= 1 - positionThreshold + 0.001f) {
            // keep the current position
        } else {
            adapterPosition = -1;
        }
        // Only stores the new selection when it differs; the adapter is not notified here.
        if (adapterPosition >= 0 && adapterPosition != adapter.getSelected()) {
            adapter.setSelected(adapterPosition);
        }
    }

    protected void scrollIndicatorTo(int position, float positionOffset, boolean fromTouch) {
        // findViewByPosition returns null for tabs that are not currently laid out, which sends
        // control to the estimate branch below.
        View reqView = layoutManager.findViewByPosition(position);

        View nextView = layoutManager.findViewByPosition(position + 1);

        int scrollValue = 0;
        if (reqView != null) {
            int width = getMeasuredWidth();

            // Left offset that would centre the requested tab in the strip.
            float offx = width / 2f - reqView.getMeasuredWidth() / 2f;

            if (nextView != null) {
                float ox2 = (width / 2f - nextView.getMeasuredWidth() / 2f);

                // Interpolates from centring this tab to centring the next. E.g. tab 200 and next
                // 300 give offx 440 and ox2 390; at 0.5, off = 125 and scrollValue = 315.
                // indicatorGap = 0.5 * (440 - 390) = 25 widens the bar.
                float off = positionOffset * (reqView.getMeasuredWidth() - ox2 + offx);

                // This is the offset from the strip's left edge passed to
                // scrollToPositionWithOffset below.
                scrollValue = (int) (offx - off);

                indicatorScroll = (int) off;

                indicatorGap = (int) (positionOffset * (offx - ox2));

                if (nextView instanceof ScrollProgressListener) {
                    ((ScrollProgressListener) nextView).onScrollProgress(positionOffset, false);
                }
            } else {
                // With no next tab to blend towards, the tab is simply centred and the bar gets no
                // extra shift or widening.
                scrollValue = (int) (offx);
                indicatorGap = indicatorScroll = 0;
            }

            // True when called from animateToPosition, so during that animation the bar stays at
            // the tab's own bounds while the strip scrolls.
            if (fromTouch) {
                indicatorGap = indicatorScroll = 0;
            }

            // Selection is updated only while still on the same tab as the previous call, so delta
            // compares offsets within one page.
            if (adapter != null && selectedPosition == position) {
                updateSelectionFromScroll(position, positionOffset - this.positionOffset, positionOffset);
            }

            if (reqView instanceof ScrollProgressListener) {
                ((ScrollProgressListener) reqView).onScrollProgress(positionOffset, true);
            }

            selectedPosition = position;
        } else {
            // Without the view, a width is known only when min and max tab widths are equal; e.g.
            // strip 400, width 100 and offset 0.5 give 150 - 50 = 100.
            if (getMeasuredWidth() > 0 && tabMinWidth == tabMaxWidth) {
                int w = tabMinWidth;
                scrollValue = (int) ((getMeasuredWidth() - w) / 2f) + (int) (-w * positionOffset);
            }
            pendingReselect = true;
        }

        layoutManager.scrollToPositionWithOffset(position, scrollValue);
        // A redraw is requested only when there is a bar to draw.
        if (indicatorHeight > 0) {
            invalidate();
        }
        // Saved for the next call's direction check.
        this.positionOffset = positionOffset;
    }

    public void selectTab(int position, boolean smoothScroll) {

        if (viewPager != null) {
            // In auto-select mode the adapter position is one ahead of the pager, so one is
            // subtracted; the selection is then taken from the pager's actual current item.
            viewPager.setCurrentItem(adapter.isAutoSelect() ? position - 1 : position, smoothScroll);
            updateSelectedTab(adapter.isAutoSelect() ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
        } else if (smoothScroll && position != selectedPosition) {
            // ValueAnimator needs API 11, so older devices jump straight to the tab.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                animateToPosition(position);
            } else {
                updateSelectedTab(position);
            }
        } else {
            updateSelectedTab(position);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void animateToPosition(int destPosition) {
        View destTab = layoutManager.findViewByPosition(destPosition);
        float startOffset = 1;
        if (destTab != null) {
            float centerX = (destTab.getX() + destTab.getMeasuredWidth() / 2f);
            startOffset = Math.abs(getMeasuredWidth() / 2f - centerX) / destTab.getMeasuredWidth();
        }
        ValueAnimator valueAnimator;
        if (destPosition < selectedPosition) {
            valueAnimator = ValueAnimator.ofFloat(startOffset, 0f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(-startOffset, 0f);
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollIndicatorTo(destPosition, (float) valueAnimator.getAnimatedValue(), true);
            }
        });
        valueAnimator.start();
    }

    protected void updateSelectedTab(int adapterPosition) {
        // Scrolling first updates selectedPosition; then the adapter records the selection and
        // every tab is rebound.
        scrollIndicatorTo(adapterPosition, 0f, false);
        adapter.setSelected(adapterPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoSelectionListener != null) {
            // Detaching drops the auto-select listener so it is not left registered on the strip.
            removeOnScrollListener(autoSelectionListener);
            autoSelectionListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        View selView = layoutManager.findViewByPosition(selectedPosition);
        if (selView == null) {
            if (pendingReselect) {
                pendingReselect = false;
                // This retry reads viewPager, so it relies on setUpWithAdapter having been called.
                updateSelectedTab(adapter.isAutoSelect() ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
            }
        } else {
            pendingReselect = false;
            // indicatorScroll shifts the bar with the scroll; indicatorGap grows it symmetrically.
            // The bar is then trimmed to indicatorWidth around the centre; e.g. w 200 and width 60
            // inset 70 on each side.
            int x1 = selView.getLeft() + indicatorScroll + -indicatorGap;
            int x2 = selView.getRight() + indicatorScroll + indicatorGap;
            int y1 = getHeight() - indicatorHeight;
            int y2 = getHeight();

            int w = x2 - x1;

            canvas.drawRect(x1 + (w - indicatorWidth) / 2, y1, x2 - (w - indicatorWidth) / 2, y2, indicatorPaint);
        }
    }

    public void setAutoSelectionMode(boolean autoSelect) {
        // Any earlier listener is removed first, so repeated calls never stack listeners.
        if (autoSelectionListener != null) {
            removeOnScrollListener(autoSelectionListener);
            autoSelectionListener = null;
        }
        if (autoSelect) {
            autoSelectionListener = new AutoSelectScrollListener(this, layoutManager);
            addOnScrollListener(autoSelectionListener);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
    }

    public void setIndicatorHeight(int indicatorHeightValue) {
        indicatorHeight = indicatorHeightValue;
    }

    public void setIndicatorWidth(int indicatorWidthValue) {
        indicatorWidth = indicatorWidthValue;
    }

    public void setPositionThreshold(float value) {
        positionThreshold = value;
    }

    public void setTabMinWidth(int tabMinWidth) {
        this.tabMinWidth = tabMinWidth;
    }

    public void setUpWithAdapter(TabPagerAdapter<?> pagerAdapter) {
        adapter = pagerAdapter;
        viewPager = pagerAdapter.getViewPager();
        // Setup requires the adapter's pager to already have a PagerAdapter; otherwise it throws
        // before anything is registered.
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this, adapter.isAutoSelect()));
        setAdapter(pagerAdapter);
        // Syncs the strip with the pager's current page right away.
        updateSelectedTab(adapter.isAutoSelect() ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
    }

    /**
     * Sums horizontal scroll distance during a gesture; when scrolling goes idle, the sign of the
     * sum picks which end to scan from to find the tab at the centre.
     */
    protected static class AutoSelectScrollListener extends RecyclerView.OnScrollListener {
        public int scrollX;
        protected RecyclerTabIndicator tabIndicator;
        protected LinearLayoutManager layoutManager;

        public AutoSelectScrollListener(RecyclerTabIndicator recyclerView, LinearLayoutManager layoutManager) {
            tabIndicator = recyclerView;
            this.layoutManager = layoutManager;
        }

        /**
         * Scans visible tabs left to right and selects the first whose right edge reaches the
         * strip's centre; e.g. with mid 200, a tab at left 150 and width 100 ends at 250 and is
         * chosen.
         */
        protected void selectTabFromStart() {
            int selPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();

            int mid = tabIndicator.getWidth() / 2;
            while (selPos <= endPos) {
                View pview = layoutManager.findViewByPosition(selPos);
                int dx = pview.getLeft();
                int w = pview.getWidth() + dx;
                if (w >= mid) {
                    tabIndicator.selectTab(selPos, false);
                    break;
                }
                selPos++;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Settling and dragging do nothing; only reaching idle triggers a selection.
                case SCROLL_STATE_SETTLING:
                    break;
                case SCROLL_STATE_IDLE:
                    if (scrollX > 0) {
                        selectTabFromStart();
                    } else {
                        selectTabFromEnd();
                    }
                    // Reset so the next gesture starts counting from zero.
                    scrollX = 0;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollX += dx;
        }

        /**
         * Scans visible tabs right to left and selects the last one whose left edge is at or
         * before the centre.
         */
        protected void selectTabFromEnd() {
            int selPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();

            int mid = tabIndicator.getWidth() / 2;
            while (endPos >= selPos) {
                View pview = layoutManager.findViewByPosition(endPos);
                int dx = pview.getLeft();
                if (dx <= mid) {
                    tabIndicator.selectTab(endPos, false);
                    break;
                }
                endPos--;
            }
        }
    }

    /**
     * Bridges pager callbacks to the strip, adding one to positions in auto-select mode.
     */
    protected static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private final RecyclerTabIndicator indicator;
        private int scrollState;
        private boolean autoSelect;

        public TabPageChangeListener(RecyclerTabIndicator tabIndicator, boolean autoSelect) {
            indicator = tabIndicator;
            this.autoSelect = autoSelect;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            position = autoSelect ? (position + 1) : position;
            indicator.scrollIndicatorTo(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            position = autoSelect ? (position + 1) : position;
            // Acts only when the pager is idle, as with a non-animated page change; during a drag,
            // onPageScrolled already moves the strip.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                indicator.updateSelectedTab(position);
            }
        }
    }

    public interface ScrollProgressListener {
        /**
         * isCurrentTab is true for the current tab and false for the next one.
         */
        public void onScrollProgress(float progress, boolean isCurrentTab);
    }

    /**
     * Base adapter for the tab strip; it holds the pager, the auto-select flag and the selected
     * position, which setSelected only stores.
     */
    public static abstract class TabPagerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager viewPager;
        protected int selected;
        protected boolean autoSelect;

        public TabPagerAdapter(ViewPager pager, boolean autoSelect) {
            viewPager = pager;
            this.autoSelect = autoSelect;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public boolean isAutoSelect() {
            return autoSelect;
        }
    }
}
