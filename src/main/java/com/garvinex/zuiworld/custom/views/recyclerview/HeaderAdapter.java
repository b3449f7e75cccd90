/*
 * Outer positions are the inner ones plus headerCount, which is read fresh from the creator on
 * every call; view types, creation and binding are all routed by that split. The observer
 * registered in the constructor keeps the RecyclerView in step with the inner adapter.
 */
package com.garvinex.zuiworld.custom.views.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garvinex.zuiworld.custom.views.header.HeaderCreator;

/**
 * Wraps an adapter and puts the creator's header row above its items while the creator has items.
 * Changes the inner adapter reports are passed on, shifted by the header.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter's view types are passed through unchanged, so they must not use this
     * value.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final HeaderCreator headerCreator;

    public HeaderAdapter(RecyclerView.Adapter inner, HeaderCreator headerCreator) {
        this.inner = inner;
        this.headerCreator = headerCreator;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with the header shown, an inner change at position 0 is reported at
                // position 1.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are passed on as a full reload rather than being shifted.
                notifyDataSetChanged();
            }
        });
    }

    private int headerCount() {
        return headerCreator.hasItems() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With the header shown, position 0 is the header and position 1 maps to inner position 0.
        return position < headerCount() ? TYPE_HEADER : inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? headerCreator.onCreateViewHolder(parent, viewType)
                : inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            // The single header row is always bound with position 0.
            headerCreator.onBindViewHolder(holder, position);
        } else {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount();
    }
}
