/*
 * Works in two passes over each item: getItemOffsets reserves space before and after it, and
 * onDraw paints the divider into the space after it. Both passes use after(), so the painted area
 * never exceeds the reserved one. Positions are adapter positions, and the count comes from the
 * RecyclerView state.
 */
package com.garvinex.zuiworld.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of dividerSize after every item but the last (orientation LinearLayoutManager.VERTICAL
 * or HORIZONTAL), filled with the divider drawable. drawFirst/drawLast add one before the first
 * and after the last item; firstItemTop/lastItemBottom, when set, replace the size of those two.
 * itemSpacing is an undrawn gap added to each divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;
    private int dividerSize;
    private int itemSpacing;
    private boolean drawFirst;
    private boolean drawLast;
    private int firstItemTop;
    private int lastItemBottom;
    /**
     * Insets of the drawn divider from the item's left and right edges; they apply only in
     * vertical lists and never change the reserved space.
     */
    private int leftOffset;
    private int rightOffset;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    public void setFirstItemTop(int firstItemTop) {
        this.firstItemTop = firstItemTop;
    }

    public void setLastItemBottom(int lastItemBottom) {
        this.lastItemBottom = lastItemBottom;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    private int before(int position) {
        if (position != 0 || !drawFirst) {
            return 0;
        }
        // Example: with dividerSize 2, itemSpacing 8, drawFirst on and firstItemTop 0, position 0
        // gets a leading 10; with firstItemTop 24 it gets 24.
        return firstItemTop > 0 ? firstItemTop : dividerSize + itemSpacing;
    }

    private int after(int position, int count) {
        // Example: with count 5, dividerSize 2 and itemSpacing 8, positions 0 to 3 get 10 each,
        // and position 4 falls through to the drawLast checks.
        if (position < count - 1) {
            return dividerSize + itemSpacing;
        }
        if (!drawLast) {
            return 0;
        }
        return lastItemBottom > 0 ? lastItemBottom : dividerSize + itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed or are not yet bound have no adapter position, so their
        // rect is left untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(before(position), 0, after(position, count), 0);
        } else {
            outRect.set(0, before(position), 0, after(position, count));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable the offsets still apply, which gives plain gaps.
        if (divider == null) {
            return;
        }
        int count = state.getItemCount();
        // Only the space after each child is painted; the leading space that drawFirst reserves
        // stays blank.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Capped at dividerSize so that itemSpacing stays an undrawn gap. Example: dividerSize
            // 2 and itemSpacing 8 draw 2 and leave 8 blank, and a last item without drawLast draws
            // 0.
            int size = Math.min(dividerSize, after(position, count));
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            } else {
                divider.setBounds(child.getLeft() + leftOffset, child.getBottom(),
                        child.getRight() - rightOffset, child.getBottom() + size);
            }
            divider.draw(c);
        }
    }
}
