/*
 * Callbacks with no state. hasItems decides whether the header row exists, and the other two
 * methods follow RecyclerView.Adapter's create and bind steps for that row.
 */
package com.garvinex.zuiworld.custom.views.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes the header row a HeaderAdapter puts above its list, when hasItems.
 */
public interface HeaderCreator {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    boolean hasItems();
}
