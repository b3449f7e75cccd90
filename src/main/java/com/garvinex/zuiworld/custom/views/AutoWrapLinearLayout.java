/*
 * Lays out children left to right in rows, and starts a new row after every oneLineMaxChildNum
 * children, counted by index rather than by the width left in the row. onMeasure measures each
 * child, adds up widths and spacing per row, and tracks the tallest child plus verticalSpacing,
 * which it stores as rowHeight. onLayout then places the children using that stored rowHeight, so
 * it depends on a measure pass having run first. When oneLineMaxChildNum is zero or negative,
 * every child stays on one row. Both passes leave a 5dp gap above the first row.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class AutoWrapLinearLayout extends ViewGroup {

    /**
     * Both spacings come from styled attributes at indexes 0 and 1, and each defaults to the same
     * dimension resource; the single-argument constructor leaves both at 0.
     */
    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * -1 means no row limit; any value above 0 sets how many child indexes fit in one row.
     */
    private int oneLineMaxChildNum = -1;

    /**
     * Set at the end of onMeasure to the tallest child height plus verticalSpacing; onLayout moves
     * each new row down by this amount.
     */
    private int rowHeight;

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutoWrapLinearLayout);
        verticalSpacing = a.getDimensionPixelSize(
                0,
                getResources().getDimensionPixelOffset(R.dimen.recommend_ball_vertical_space));
        horizontalSpacing = a.getDimensionPixelSize(
                1,
                getResources().getDimensionPixelOffset(R.dimen.recommend_ball_vertical_space));
        a.recycle();
    }

    public int getOneLineMaxChildNum() {
        return oneLineMaxChildNum;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int childCount = getChildCount();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        // the first row starts 5dp below the top padding
        int topOffset = DensityUtil.dpToPx(getContext(), 5.0F);
        childTop = childTop + topOffset;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                int childW = childView.getMeasuredWidth();
                int childH = childView.getMeasuredHeight();
                // The break test uses the raw child index, so a GONE child still counts toward
                // filling a row; with a limit of 3, indexes 3, 6 and 9 start new rows.
                if (oneLineMaxChildNum > 0 && i % oneLineMaxChildNum == 0 && i > 0) {
                    childLeft = getPaddingLeft();
                    childTop = childTop + rowHeight;
                }
                childView.layout(childLeft, childTop, childLeft + childW, childTop
                        + childH);
                // Nothing checks the right edge, so a child past the parent's width is still
                // placed on the same row.
                childLeft = childLeft + childW + horizontalSpacing;

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();
        int childCount = getChildCount();
        // max row height start with 0
        int maxRowHeight = 0;

        int maxWidth = 0;

        int dWidth = widthSize;

        int singleLineWidth = getPaddingLeft();
        int singleLineHeight = getPaddingTop();

        int childHeightSpec;
        // Children get an AT_MOST height only when the parent is AT_MOST; under an EXACTLY or
        // UNSPECIFIED parent they may choose any height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize,
                    MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }

        int currentLine = 1;
        boolean wrapped = false;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(widthSize,
                            MeasureSpec.AT_MOST),
                    childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The running maximum is never reset per row, so it covers every child measured so
            // far.
            maxRowHeight = Math.max(maxRowHeight, childHeight + verticalSpacing);

            // wrap to the next line after every oneLineMaxChildNum children
            if (oneLineMaxChildNum > 0 && i % oneLineMaxChildNum == 0 && i > 0) {
                currentLine = 1;
                // Each finished row adds the tallest height seen up to this point, while onLayout
                // steps every row by the final maximum.
                singleLineHeight += maxRowHeight;
                wrapped = true;
                // Overwritten at each wrap, so it ends up holding the width of the row closed by
                // the last wrap; with a limit of 3, widths of 50, spacing of 10 and no padding,
                // the first row gives 60+60+50 = 170 when index 3 wraps.
                maxWidth = singleLineWidth + getPaddingRight();
                singleLineWidth = getPaddingLeft();
            }

            // no horizontal spacing after the last child of a line
            if (i == childCount -1 || (oneLineMaxChildNum > 0 && (i + 1) % oneLineMaxChildNum == 0)) {
                singleLineWidth += childWidth;
            }else{
                singleLineWidth = singleLineWidth + childWidth + horizontalSpacing;
            }

            currentLine ++;
        }

        // Without a wrap, the width is the single row plus both paddings; after a wrap, the final
        // row's width is not used.
        if (!wrapped) {
            singleLineWidth += getPaddingRight();
            dWidth = singleLineWidth;
        } else {
            dWidth = maxWidth;
        }

        rowHeight = maxRowHeight;
        // Adds the last row's height; paddingBottom is not part of the measured height.
        singleLineHeight += rowHeight;

        int topOffset = DensityUtil.dpToPx(getContext(), 5.0F);
        singleLineHeight += topOffset;

        setMeasuredDimension(dWidth, singleLineHeight);
    }

    /**
     * Only stores the value and requests no new layout, so it takes effect at the next measure
     * pass.
     */
    public void setOneLineMaxChildNum(int num) {
        this.oneLineMaxChildNum = num;
    }
}
