/*
 * Reserves the footer's intrinsic height below the adapter's last item and paints the drawable
 * there; both passes find that item by comparing its adapter position with the state's item count.
 */
package com.garvinex.zuiworld.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws an end marker below the last item, centred under that item, or under the whole list when
 * fullWidth (for grids whose last item is narrower than the list).
 */
public class FooterItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable footer;
    private final boolean fullWidth;

    public FooterItemDecoration(Drawable footer) {
        this(footer, false);
    }

    public FooterItemDecoration(Drawable footer, boolean fullWidth) {
        this.footer = footer;
        this.fullWidth = fullWidth;
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, never counts as last.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.bottom = footer.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The footer is painted only while the last item is among the laid-out children, so it
            // appears only once the end of the list is on screen.
            if (!isLast(child, parent, state)) {
                continue;
            }
            int left = fullWidth ? 0 : child.getLeft();
            int right = fullWidth ? parent.getWidth() : child.getRight();
            // Example: with left 0, right 1080 and a 200-wide drawable, x is (0 + 1080 - 200) / 2
            // = 440.
            int x = (left + right - footer.getIntrinsicWidth()) / 2;
            // Starts below the bottom margin, because the reserved offset lies outside the item's
            // margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            footer.setBounds(x, top, x + footer.getIntrinsicWidth(), top + footer.getIntrinsicHeight());
            footer.draw(c);
        }
    }
}
