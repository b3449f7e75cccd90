/*
 * Tells whether a host's scrollable RecyclerView is scrolled to its very top. A caller first
 * registers a ScrollableHost with setHost. Each isAtTop call then asks the host for its current
 * view, so that view may change between calls. With no host, or a host returning null, the answer
 * is true, and a view that is not a RecyclerView throws IllegalStateException.
 */
package com.garvinex.zuiworld.features.product.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ScrollHelper {
    /**
     * At top means no child is laid out, or the first visible item is adapter position 0 with its
     * top edge at the RecyclerView's top; if that item is scrolled up by 5 px, getTop() is -5 and
     * the list is not at top. Other layout managers give false.
     */
    private boolean isViewAtTop(RecyclerView view) {
        if (view == null) return false;

        boolean atTop = false;
        RecyclerView.LayoutManager lm = view.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if(lm instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            View firstChildView = view.getChildAt(0);
            if (firstChildView == null || (position == 0 && firstChildView != null && firstChildView.getTop() == 0)) {
                atTop = true;
            }
        }else if (lm instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager sl = (StaggeredGridLayoutManager) lm;
            // The array must be span-count long for findFirstVisibleItemPositions to fill, but
            // only the first span's position is checked.
            int[] positions = new int[sl.getSpanCount()];
            sl.findFirstVisibleItemPositions(positions);
            View firstChildView = view.getChildAt(0);
            if (firstChildView == null || (positions[0] == 0 && firstChildView != null && firstChildView.getTop() == 0)) {
                atTop = true;
            }
        }
        return atTop;
    }

    public interface ScrollableHost {
        public View getHostView();
    }

    private ScrollableHost host;

    public View getScrollableView(){
        return host == null ? null : host.getHostView();
    }

    public void setHost(ScrollableHost host) {
        this.host = host;
    }

    public boolean isAtTop(){
        boolean atTop = true;
        View v = getScrollableView();
        if(v == null){
           return true;
        }else if(v instanceof RecyclerView){
            atTop = isViewAtTop((RecyclerView)v);
        }else{
            throw new IllegalStateException("scrollableView must be a instance of RecyclerView");
        }
        return atTop;
    }
}
