/*
 * Tab strip with a sliding underline for a ViewPager. setTabs places the tab views in a centred
 * horizontal row, measures each one and makes the line as wide as the widest tab. setViewPager
 * registers a page listener. Scroll callbacks slide the line between tabs' left edges as the drag
 * moves, and page selection changes which tab view is selected. settledPosition, the page the
 * pager last rested on, decides which neighbour a scroll is heading to.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

import java.util.ArrayList;

public class ViewPagerIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Underline bar, 2dp high, along the bottom; scrolling changes only its translationX.
     */
    private LinearLayout lineView;
    /**
     * Last state from onPageScrollStateChanged; onPageSelected reads it.
     */
    private int scrollState;
    private LinearLayout tabContainer;
    private ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * -1 until a tab is selected; setSelectedPosition uses it to clear the old tab.
     */
    private int selectedPosition = -1;
    /**
     * Page the pager last rested on; it stays fixed during a drag and sets the direction in
     * onPageScrolled.
     */
    private int settledPosition;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        super(context);
        initViews(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Builds an image tab with equal left and right padding from the dimension resource.
     */
    public static TabItem createTabView(Context context) {
        Resources r = context.getResources();
        int padding = r.getDimensionPixelOffset(R.dimen.item_padding_medium_half);
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.ic_point_selector);
        view.setPadding(padding, 0, padding, 0);
        return new TabItem(view);
    }

    /**
     * Syncs the selected tab with the pager's current page before listening, so the strip is
     * correct before any scroll. The anonymous listener forwards each callback to this view's own
     * handler.
     */
    private void attachPageListener() {
        if (this.viewPager != null) {
            setSelectedPosition(this.viewPager.getCurrentItem());
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    ViewPagerIndicator.this.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    ViewPagerIndicator.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    ViewPagerIndicator.this.onPageSelected(position);
                }
            });
        }
    }

    /**
     * Changes the layout params in place; the width takes effect on the next layout pass.
     */
    private void setLineWidth(int width) {
        this.lineView.getLayoutParams().width = width;
    }

    private void initViews(AttributeSet attrs) {
        // Passing attrs lets XML attributes given to this view also style the tab row.
        this.tabContainer = new LinearLayout(getContext(), attrs);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setGravity(Gravity.CENTER);
        this.lineView = new LinearLayout(getContext());
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.tabContainer.setLayoutParams(layoutParams);
        addView(this.tabContainer);
        // 2dp is converted to pixels for this screen.
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f,
                getResources().getDisplayMetrics());
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.lineView.setLayoutParams(lineParams);
        addView(this.lineView);
        this.lineView.setBackgroundColor(Color.WHITE);
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < this.tabs.size();
    }

    /**
     * Clamps both indices into the tab range, then places the line's left edge between the two
     * tabs' left edges according to positionOffset. Offset 0 puts the line at the lower-indexed
     * tab and 1 at the higher one, in either argument order. Example: lefts 100 and 200 with
     * offset 0.25 give 125 for (1, 2) and also for (2, 1). Does nothing while there are no tabs.
     */
    public void moveLine(int position, int nextPosition, float positionOffset) {
        if (!this.tabs.isEmpty()) {
            if (position >= this.tabs.size()) {
                position = this.tabs.size() - 1;
            }
            if (position < 0) {
                position = 0;
            }
            if (nextPosition >= this.tabs.size()) {
                nextPosition = this.tabs.size() - 1;
            }
            if (nextPosition < 0) {
                nextPosition = 0;
            }
            // Reads left edges, so it needs a finished layout; setTabs posts its first call for
            // that reason.
            View v = this.tabs.get(position).view;
            View u = this.tabs.get(nextPosition).view;
            int translation;
            if (position > nextPosition) {
                float offset = (v.getLeft() - u.getLeft()) * positionOffset;
                translation = (int) (u.getLeft() + offset);
            } else {
                translation = (int) ((u.getLeft() - v.getLeft()) * positionOffset + v.getLeft());
            }
            this.lineView.setTranslationX(translation);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        // Record the page the pager has settled on.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.settledPosition = this.viewPager.getCurrentItem();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.viewPager != null) {
            int selectedTabNum;
            int nextTabNum;
            if (this.settledPosition <= position) {
                selectedTabNum = position;
                nextTabNum = position + 1;
            } else {
                selectedTabNum = position + 1;
                nextTabNum = position;
            }
            moveLine(selectedTabNum, nextTabNum, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag settledPosition is left alone and changes only once the pager goes idle,
        // so the direction is judged from where the drag began.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.settledPosition = position;
        }
        setSelectedPosition(position);
    }

    @Override
    public void setGravity(int gravity) {
        this.tabContainer.setGravity(gravity);
    }

    public void setLineColor(int color) {
        this.lineView.setBackgroundColor(color);
    }

    public void setLineHeight(int height) {
        this.lineView.getLayoutParams().height = height;
    }

    /**
     * Ignores repeats and out-of-range positions. Otherwise it unselects the previous tab if that
     * index is still in range, then selects the new one.
     */
    public void setSelectedPosition(int position) {
        if (position != this.selectedPosition && isValidPosition(position)) {
            if (isValidPosition(this.selectedPosition)) {
                this.tabs.get(this.selectedPosition).view.setSelected(false);
            }
            View newView = this.tabs.get(position).view;
            newView.setSelected(true);
            this.selectedPosition = position;
        }
    }

    public void setTabs(ArrayList<TabItem> tabs) {
        this.tabs = tabs;
        this.tabContainer.removeAllViews();
        int maxWidth = 0;
        for (TabItem tab : this.tabs) {
            // TextView tabs keep the layout params they already carry; other views get
            // wrap-content params.
            if (tab.view instanceof TextView) {
                this.tabContainer.addView(tab.view, tab.view.getLayoutParams());
            } else {
                this.tabContainer.addView(tab.view, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // Measuring with 0 specs (UNSPECIFIED) gives each tab's natural width before any
            // layout.
            tab.view.measure(0, 0);
            tab.width = tab.view.getMeasuredWidth();
            maxWidth = Math.max(tab.width, maxWidth);
        }
        if (tabs.size() > 0) {
            // Set directly, because setSelectedPosition would skip the change when
            // selectedPosition is already 0.
            this.selectedPosition = 0;
            this.tabs.get(this.selectedPosition).view.setSelected(true);
        }
        // With no tabs, or only zero-width ones, the line keeps its match-parent width.
        if (maxWidth > 0) {
            setLineWidth(maxWidth);
        }
        // Posting delays the first placement of the line until the new tabs are laid out and their
        // left edges are known. It uses the pager's current page, or 0 when there is no pager.
        post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                int position = 0;
                if (ViewPagerIndicator.this.viewPager != null) {
                    position = ViewPagerIndicator.this.viewPager.getCurrentItem();
                }
                ViewPagerIndicator.this.moveLine(position, position, 0.0f);
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        attachPageListener();
    }

    @Override
    public void setVisibility(int visibility) {
        // tabContainer is null until initViews runs; the check covers calls made before then.
        super.setVisibility(visibility);
        if (this.tabContainer != null) {
            this.tabContainer.setVisibility(visibility);
        }
    }

    public static class TabItem {
        /**
         * Natural width measured in setTabs; the widest tab sets the line width.
         */
        int width;
        public View view;

        public TabItem(View view) {
            this.view = view;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
