/*
 * Splits the spacing between the sides of the cells so that every column loses the same width and
 * the columns stay equal; vertical gaps go above or below each row.
 */
package com.garvinex.zuiworld.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a GridLayoutManager grid; includeEdge also spaces the outer
 * edges, and reverse (for reversed layouts) swaps the top and bottom gaps.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private boolean includeEdge;
    private boolean reverse;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // The column comes from the position alone, which holds only when every item spans one
        // cell.
        int column = position % spanCount;
        int top;
        int bottom;
        if (includeEdge) {
            // Example: with spacing 30 and 3 columns, the columns get left/right 30/10, 20/20 and
            // 10/30, so the edges and the inner gaps are all 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            top = position < spanCount ? spacing : 0;
            bottom = spacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0: inner gaps of 30 and
            // outer edges of 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            top = position >= spanCount ? spacing : 0;
            bottom = 0;
        }
        // The swap comes after both branches, so a reversed grid gets its first-row gap at the
        // bottom.
        outRect.top = reverse ? bottom : top;
        outRect.bottom = reverse ? top : bottom;
    }
}
