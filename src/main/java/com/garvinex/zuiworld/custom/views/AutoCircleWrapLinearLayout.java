/*
 * ViewGroup that places children left to right in rows, starting a new row whenever a child's
 * index is a multiple of oneLineMaxChildNum. onMeasure measures every child, works out the row
 * widths and a single row height, and saves that height in rowHeight. onLayout then uses rowHeight
 * to step each row down, so it depends on onMeasure having run first. Both passes add 5dp above
 * the first row, and with oneLineMaxChildNum at zero or below, which is the default of -1, all
 * children share one row.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class AutoCircleWrapLinearLayout extends ViewGroup {
    private int verticalSpace;
    private int horizontalSpace;
    /**
     * Children per row; a value of zero or less turns wrapping off.
     */
    private int oneLineMaxChildNum = -1;
    /**
     * Row pitch: the tallest measured child plus verticalSpace across all children, not worked out
     * per row.
     */
    private int rowHeight;

    public AutoCircleWrapLinearLayout(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AutoCircleWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is the vertical spacing and index 1 the horizontal spacing; both fall
        // back to the same dimension resource.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoCircleWrapLinearLayout);
        verticalSpace = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelOffset(R.dimen.recommend_ball_vertical_space));
        horizontalSpace = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelOffset(R.dimen.recommend_ball_vertical_space));
        typedArray.recycle();
    }

    public int getOneLineMaxChildNum()
    {
        return oneLineMaxChildNum;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();

        // This 5dp offset matches the extra 5dp that onMeasure adds to the measured height.
        top += DensityUtil.dpToPx(getContext(), 5.0F);
        
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                // Row breaks go by child index, which counts GONE children too. With 3 per row,
                // children 3, 6 and 9 each start a new row.
                if (oneLineMaxChildNum > 0 && i % oneLineMaxChildNum == 0 && i > 0) {

                    left = getPaddingLeft();
                    top += rowHeight;
                }

                view.layout(left, top, left+childWidth, top+childHeight);
                left += childWidth + horizontalSpace;

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();

        int childCount = getChildCount();

        int result_width = 0;
        int result_height = 0;

        int temp_height = 0;

        int left = getPaddingLeft();
        int top = getPaddingTop();

        // Under AT_MOST a child may be as tall as the available height; in any other mode children
        // are measured with no height limit.
        boolean heightAtMost = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        int max_height_by_incidence = heightAtMost ? MeasureSpec.makeMeasureSpec(
                height, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        boolean wrapped = false;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            if (childView.getVisibility() != GONE) {
                int childWidth = MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.AT_MOST);
                childView.measure(childWidth, max_height_by_incidence);



                int child_measured_width = childView.getMeasuredWidth();
                // This is a running maximum that is never reset between rows, so every row gets
                // the same height.
                temp_height = Math.max(temp_height, childView.getMeasuredHeight() + verticalSpace);
                // At each break, the width of the row just finished, including both paddings, is
                // recorded before left returns to the start.
                if (oneLineMaxChildNum > 0 && i % oneLineMaxChildNum == 0 && i > 0) {

                    wrapped = true;

                    top += temp_height;
                    result_width = left + getPaddingRight();
                    left = getPaddingLeft();
                }

                // No horizontalSpace is added after the last child or after a row's last child, so
                // a row has no trailing gap. For example, two 50px children with 10px spacing
                // leave left at paddingLeft + 110.
                if (i == childCount - 1||(oneLineMaxChildNum > 0 && (i+1)%oneLineMaxChildNum == 0)) {
                    left += child_measured_width;
                } else {
                    left += child_measured_width + horizontalSpace;
                }


            }

        }




        // With no wrap, the single row's end gives the width. Otherwise the width comes from the
        // row closed at the last break, and the final row's width is not used.
        result_width = wrapped ? result_width : left + getPaddingRight();

        // top has grown by the running row height at each break, so this value spans every row.
        result_height = top + temp_height;

        // Saved for onLayout, which moves each new row down by this amount.
        rowHeight = temp_height;



        setMeasuredDimension(result_width, result_height + DensityUtil.dpToPx(getContext(), 5.0F));
    }

    public void setOneLineMaxChildNum(int oneLineMaxChildNum)
    {
        this.oneLineMaxChildNum = oneLineMaxChildNum;
    }

}
