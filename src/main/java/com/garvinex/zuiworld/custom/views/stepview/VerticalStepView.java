/*
 * A vertical step timeline. Children stack top to bottom with itemMargin between them and are
 * indented past a column that holds a vertical line and one point icon per child. setAdapter fills
 * the children from the adapter's holders and requests layout. onMeasure sizes each child and sums
 * their heights, onLayout stacks the children at the same offsets, and onDraw draws the line and
 * points at those offsets. Each child's tag must be its StepViewHolder, because onDraw reads the
 * holder's state from the tag to choose the dark or the light point.
 */
package com.garvinex.zuiworld.custom.views.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class VerticalStepView extends ViewGroup {
    private Drawable pointDrawable;                  // 点图标
    private Drawable lightPointDrawable;
    private int itemPadding;              // item column 左右padding
    private int itemMargin;              // item column 上下Margin
    private Paint linePaint;
    private int lineColor;              // item column 线的颜色
    private int pointSize;
    private int lineWidth;

    private VerticalStepAdapter adapter;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Styled attribute indices: 0 light point, 1 point, 2 line colour, 3 item margin, 4 item
     * padding, 5 line width. Resources supply the defaults.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        final int defaultLineWidth = DensityUtil.dpToPx(context, 1f);
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VerticalStepView);
        lightPointDrawable = arr.getDrawable(0);
        pointDrawable = arr.getDrawable(1);
        lineColor = arr.getColor(2, context.getResources().getColor(R.color.logistics_line_color));
        itemMargin = arr.getDimensionPixelOffset(3, context.getResources().getDimensionPixelOffset(R.dimen.logistics_vertical_step_view_item_margin));

        itemPadding = arr.getDimensionPixelOffset(4, context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium));
        lineWidth = arr.getDimensionPixelOffset(5, defaultLineWidth);
        arr.recycle();

        if (lightPointDrawable == null)
            lightPointDrawable = context.getResources().getDrawable(R.drawable.icon_point_light);
        if (pointDrawable == null)
            pointDrawable = context.getResources().getDrawable(R.drawable.icon_point);
        // Both point drawables are drawn as squares of this size, which is taken from
        // pointDrawable's intrinsic width.
        pointSize = pointDrawable.getIntrinsicWidth();
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        // ViewGroups skip onDraw by default; this enables the line and point drawing.
        setWillNotDraw(false);

    }

    private void populateViews(VerticalStepAdapter adapter) {
        // Any earlier children are removed first, so calling setAdapter again replaces the steps.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            StepViewHolder stepViewHolder = adapter.getViewHolder(i);
            addView(stepViewHolder.itemView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getPaddingLeft() + pointSize / 2;
        int topY = getPaddingTop();
        int downY = getHeight() - getPaddingBottom();
        // need to draw line
        int lastDownY = getChildCount() > 0 ? getHeight() - getChildAt(getChildCount() - 1).getMeasuredHeight() - getPaddingBottom() : downY;
        canvas.drawLine(x, topY, x, lastDownY, linePaint);

        // p tracks each child's top exactly as onLayout computes it. For example, with top padding
        // 8, children of 50 and 70 and a margin of 10, the points land at y 8 and 68.
        int p = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            int l = getPaddingLeft();
            int t = p;
            int r = pointSize + getPaddingLeft();
            int b = p + pointSize;
            View childView = getChildAt(i);
            // This cast assumes that every child came from a StepViewHolder, whose constructor
            // sets the tag.
            StepViewHolder stepViewHolder = (StepViewHolder)childView.getTag();
            // State 2 draws pointDrawable; any other state, including the default 1, draws
            // lightPointDrawable.
            if (stepViewHolder.getState() == 2) {
                pointDrawable.setBounds(l, t, r, b);
                pointDrawable.draw(canvas);
            } else {
                lightPointDrawable.setBounds(l, t, r, b);
                lightPointDrawable.draw(canvas);
            }

            if (i != getChildCount() - 1) {
                p = childView.getMeasuredHeight() + p + itemMargin;
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start right of the point column plus itemPadding and stretch to the right
        // padding, whatever their measured width.
        int itemLeft = getPaddingLeft() + pointDrawable.getIntrinsicWidth() + itemPadding;
        int itemRight = (r - l) - getPaddingRight();

        int itemTop = getPaddingTop();
        int itemBottom;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            itemBottom = itemTop + childView.getMeasuredHeight();
            childView.layout(itemLeft, itemTop, itemRight, itemBottom);
            // The margin is added only between children, which matches onMeasure and onDraw.
            itemTop = (i == getChildCount() - 1) ? itemBottom : itemBottom + itemMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may use at most the parent width minus both paddings, pointSize and
        // itemPadding. For example, 360 - 16 - 16 - 20 - 12 = 296.
        int widthUsed = getPaddingLeft() + getPaddingRight() + pointSize + itemPadding;
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(parentWidth - widthUsed, MeasureSpec.AT_MOST);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int measuredHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
            // The height is the sum of all children plus (count - 1) margins; the view's own
            // padding is added after the loop.
            measuredHeight += (i == getChildCount() - 1) ? getChildAt(i).getMeasuredHeight() : getChildAt(i).getMeasuredHeight() + itemMargin;
        }
        measuredHeight = getPaddingBottom() + measuredHeight + getPaddingTop();
        // The width is always the offered spec size, whatever the mode.
        setMeasuredDimension(parentWidth, measuredHeight);
    }

    /**
     * attachTo runs before populateViews so the adapter already knows its view when getViewHolder
     * is called.
     */
    public void setAdapter(VerticalStepAdapter adapter) {
        this.adapter = adapter;
        adapter.attachTo(this);
        populateViews(adapter);
        requestLayout();
    }

    public static class StepViewHolder {
        int state;
        View itemView;
        public StepViewHolder(View itemView) {
            this.itemView = itemView;
            this.state = 1;
            // The tag links the view back to this holder; onDraw reads state through it.
            itemView.setTag(this);
        }

        public int getState() {
            return state;
        }

        /**
         * This does not redraw; the new point shows on the next onDraw.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
