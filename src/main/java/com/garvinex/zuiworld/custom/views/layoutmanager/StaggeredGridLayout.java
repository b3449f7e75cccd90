/*
 * Turns off nested scrolling on the given RecyclerView and denies vertical scrolling, so the
 * enclosing scrolling parent takes vertical drags.
 */
package com.garvinex.zuiworld.custom.views.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for a RecyclerView inside another scrolling list: it shows all its items at full
 * height and leaves scrolling to the outer list.
 */
public class StaggeredGridLayout extends StaggeredGridLayoutManager {

    public StaggeredGridLayout(int spanCount, int orientation, RecyclerView recyclerView) {
        super(spanCount, orientation);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        // False in either orientation; a horizontal grid can still scroll through
        // canScrollHorizontally.
        return false;
    }
}
