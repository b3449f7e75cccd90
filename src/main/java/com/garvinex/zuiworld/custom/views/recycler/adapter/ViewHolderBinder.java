/*
 * Implemented by callers; RecyclerHelper's loading row only calls createViewHolder, with view type
 * 0.
 */
package com.garvinex.zuiworld.custom.views.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Creates and binds the view of one extra row (such as the loading row of RecyclerHelper).
 */
public interface ViewHolderBinder {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);
}
