/*
 * Adds sticky date headers to RecommendAdapter's feed. Items whose tags carry the same timestamp
 * share a header id, so they fall under one header, which shows the tag's label in upper case.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.model.FeedItem;

import java.util.List;

public class RecommendDateAdapter extends RecommendAdapter implements StickyRecyclerHeadersAdapter {

    public RecommendDateAdapter(List<FeedItem> items, Context context, RecyclerView recyclerView) {

        super(items, context, recyclerView);
    }

    // Header id of the item; -1 when it has no tag
    @Override
    public long getHeaderId(int position) {

        // Positions past the item list get -1 rather than an out-of-range get.
        if (position >= items.size()) return -1;

        FeedItem item = items.get(position);

        // For example, two items whose tags hold the same timestamp return equal ids and are
        // grouped under one header.
        return item.getTag() == null ? -1 : item.getTag().getTimestamp();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.recommend_date_item, parent, false);

        return new RecommendAdapter.DateHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding is skipped for positions beyond the list, leaving the header's text as it was.
        if (position < items.size()) {

            FeedItem item = items.get(position);

            RecommendAdapter.DateHolder viewHolder = (RecommendAdapter.DateHolder)holder;

            viewHolder.dateTxt.setText(item.getTag().getLabel().toUpperCase());
        }
    }
}
