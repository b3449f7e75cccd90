/*
 * Supplies the views for a tab strip tied to a ViewPager, where each title becomes a TabTitleView
 * that switches the pager when clicked. Optional empty titles at the head and tail act as
 * placeholders (view type 1). Their width is set so the first or last real title can sit in the
 * middle of the screen. Padding from setPadding applies to title views created or measured after
 * it is set.
 */
package com.garvinex.zuiworld.features.main.view.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.custom.views.TabTitleView;

import java.util.List;

/**
 * Widget Adapter for tab titles
 */
public class TabIndicatorAdapter extends RecyclerTabIndicator.TabPagerAdapter {
    private int paddingLeft;
    private int paddingRight;

    /**
     * Whether display a placeholder on both the head and
     * the tail of the title list.
     */
    private boolean leadingPlaceholder;
    private boolean trailingPlaceholder;

    private Context context;
    private List<String> titles;

    public TabIndicatorAdapter(Context context,
                               ViewPager pager,
                               List<String> titles,
                               boolean leadingPlaceholder,
                               boolean trailingPlaceholder) {
        super(pager, leadingPlaceholder);
        this.leadingPlaceholder = leadingPlaceholder;
        this.trailingPlaceholder = trailingPlaceholder;
        // The caller's list is changed in place: "" is inserted at index 0 and/or appended. With a
        // head placeholder, adapter positions are therefore one ahead of pager pages.
        if (leadingPlaceholder) {
            titles.add(0, "");
        }
        if (trailingPlaceholder) {
            titles.add("");
        }
        this.context = context;
        this.titles = titles;
    }

    /**
     * Builds a throwaway title view with the same layout and padding as a real item. It then
     * measures it with an unspecified (0) spec to get the natural width of that title.
     */
    private int measureTitleWidth(int position) {
        TabTitleView temp = new TabTitleView(context);
        temp.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        temp.setPadding(paddingLeft, 0, paddingRight, 0);
        temp.setTitle(titles.get(position), true);
        temp.measure(0, 0);
        return temp.getMeasuredWidth();
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a placeholder: index 0 when there is a head placeholder, or the last index
        // when there is a tail one. Every other index is a title (type 0).
        return ((leadingPlaceholder && position == 0)
                || (trailingPlaceholder && position == getItemCount() - 1)) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabItemHolder) {
            ((TabTitleView) holder.itemView).setTitle(titles.get(position), getSelected() == position);
        } else if (holder instanceof PlaceholderHolder) {
            // The head placeholder is resized only when auto-select is on and the first real title
            // is non-empty. For example, a 1080 px screen and a 200 px title give (1080-200)/2 =
            // 440, which puts the title's centre at 540.
            if (isAutoSelect() && position == 0 && !TextUtils.isEmpty(titles.get(1))) {
                System.currentTimeMillis();
                int width = (AppContext.getScreenWidth() - measureTitleWidth(1)) / 2;
                ((PlaceholderHolder) holder)
                        .itemView
                        .setLayoutParams(new RecyclerView.LayoutParams(width,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                System.currentTimeMillis();
            } else if (trailingPlaceholder && position == getItemCount() - 1
                    && !TextUtils.isEmpty(titles.get(getItemCount() - 2))) {
                // The tail placeholder likewise takes half the space left beside the last real
                // title, at index count-2.
                int width = (AppContext.getScreenWidth() - measureTitleWidth(getItemCount() - 2)) / 2;
                ((PlaceholderHolder) holder)
                        .itemView
                        .setLayoutParams(new RecyclerView.LayoutParams(width,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v = new TabTitleView(context);
        if (viewType == 0) {
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setPadding(paddingLeft, 0, paddingRight, 0);
            viewHolder = new TabItemHolder(v);
        } else {
            // Placeholders start at half the screen width until onBindViewHolder narrows them.
            int width = AppContext.getScreenWidth() / 2;
            v.setLayoutParams(new RecyclerView.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder = new PlaceholderHolder(v);
        }
        return viewHolder;
    }


    /**
     * Only views created or measured after this call use the new padding.
     */
    public void setPadding(int left, int right) {
        this.paddingLeft = left;
        this.paddingRight = right;
    }

    public class TabItemHolder extends RecyclerView.ViewHolder {
        public TabItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts the head placeholder so the adapter position maps to a pager page;
                    // for example, adapter position 3 opens page 2. The switch is not animated.
                    getViewPager().setCurrentItem(leadingPlaceholder ?
                            TabItemHolder.this.getAdapterPosition() - 1 : TabItemHolder.this.getAdapterPosition(), false);
                }
            });
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
