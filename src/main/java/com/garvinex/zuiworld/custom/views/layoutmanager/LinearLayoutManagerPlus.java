/*
 * Turns off nested scrolling on the given RecyclerView and reports that vertical scrolling is
 * impossible, so the enclosing scrolling parent takes vertical drags.
 */
package com.garvinex.zuiworld.custom.views.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list for a RecyclerView inside another scrolling list: it shows all its items at full
 * height and leaves scrolling to the outer list.
 */
public class LinearLayoutManagerPlus extends LinearLayoutManager {

    public LinearLayoutManagerPlus(Context context, RecyclerView recyclerView) {
        super(context);
        // Set on the view in the constructor, even before this manager is attached to it.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
