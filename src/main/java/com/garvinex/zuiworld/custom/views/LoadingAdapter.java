/*
 * Supplies a loading-indicator row to a RecyclerView through the ViewHolderBinder interface.
 * createViewHolder inflates the loading layout and paints its background. bindViewHolder can
 * stretch the row across every column of a staggered grid.
 */
package com.garvinex.zuiworld.custom.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.recycler.adapter.ViewHolderBinder;

public class LoadingAdapter implements ViewHolderBinder {
    /**
     * ARGB color for the row background; the default 0 is fully transparent.
     */
    private int backgroundColor;
    private boolean fullSpan = false;

    public LoadingAdapter() {
        this(0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LoadingAdapter(int bgColor) {
        this.backgroundColor = bgColor;
    }

    public LoadingAdapter(boolean fullSpan) {
        this(0);
        this.fullSpan = fullSpan;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
        v.setBackgroundColor(backgroundColor);
        return new LoadingViewHolder(v);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Needs a StaggeredGridLayoutManager; with any other manager this cast throws
        // ClassCastException.
        if (fullSpan) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
