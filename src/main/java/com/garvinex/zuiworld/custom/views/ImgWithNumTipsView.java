/*
 * Custom view that draws an icon with a count or a short text to its right, and sizes itself to
 * fit both. The constructors read the styled attributes, then build the text paint and load the
 * icon from the resource id. setTipsNum turns a number into text, capped at a string of maxDigits
 * nines and empty for zero or less. onMeasure and onDraw use the same width and height helpers, so
 * the measured size and the drawn layout stay in step.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.TypefaceCache;

/**
 * 绘制评论或是点赞控件
 */
public class ImgWithNumTipsView extends View {

    private int tipsNum;//评论或是点赞数量

    private int drawablePadding;//icon一侧文字距离

    private int tipsTextColor;//文字颜色

    private int tipsTextSize;

    private Drawable drawable;//评论或点赞的icon

    private Rect drawableBounds = new Rect();//icon矩形

    private Rect textBounds = new Rect();//文字矩形

    private Paint textPaint;

    private String tipsText;//文字

    private int drawableResId;

    /**
     * When true, which is the attribute default, the text slot is always as wide as "9999", so the
     * view keeps its width as the count changes.
     */
    private boolean useFixedWidth = false;

    private String maxNumText;//最大数量的显示文字

    private int maxDigits;//最大位数

    private int maxTipsNum;//最大数量


    /**
     * initAttributes must run before initPaint, because the paint and the icon use the color, size
     * and resource id read there.
     */
    public ImgWithNumTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        initPaint();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ImgWithNumTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
        initPaint();
    }

    /**
     *获取文字宽度，固定宽度时按4位数计算
     */
    private int measureTipsWidth(String text) {
        int width = 0;
        if (useFixedWidth) {
            // The fixed width is always four digits, whatever maxDigits is set to.
            width = (int) textPaint.measureText("9999");
        } else {
            width = (int) textPaint.measureText(text);
        }
        return width;
    }

    //获取画笔
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(tipsTextColor);//文字颜色
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        textPaint.setTextSize(tipsTextSize);//文字大小
        textPaint.setTypeface(TypefaceCache.getRegularTypeface(getContext()));//文字字体
        drawable = getResources().getDrawable(drawableResId);//icon
    }

    private void initAttributes(AttributeSet attrs) {
        //获取用户在自定义布局文件里设置的所有AttributeSet值
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable
                .ImageNumTipsView);
        //获取AttributeSet中是的字体颜色属性并设置给变量tipsTextColor
        tipsTextColor = ta.getColor(0, getResources()
                .getColor(R.color.num_tips_txt_color));
        //获取控件图片
        drawableResId = ta.getResourceId(2, -1);
        //根据数位计算最大数字
        maxDigits = ta.getInteger(5, 4);
        //是否按固定宽度测量文字
        useFixedWidth = ta.getBoolean(6, true);
        // Builds the cap string, for example maxDigits 3 gives "999" and maxTipsNum 999; maxDigits
        // must stay below 10, because ten nines is larger than an int and parseInt would throw.
        maxNumText = "";
        for (int i = 0; i < maxDigits; i++) {
            maxNumText = maxNumText + "9";
        }
        maxTipsNum = Integer.parseInt(maxNumText);
        //获取默认屏幕像素(字体大小与控件距离)
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources
                ().getDisplayMetrics());
        int defDrawablePad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        //设置用户设置的字体大小、控件图片与字体距离与评论或点赞文字
        tipsTextSize = ta.getDimensionPixelSize(1,
                defTextSize);
        drawablePadding = ta.getDimensionPixelSize(4,
                defDrawablePad);
        tipsText = ta.getString(3);
        if (tipsText == null) {
            tipsText = "";
        }
        // A missing icon attribute stops construction, because onMeasure and onDraw use the
        // drawable without null checks.
        if (drawableResId == -1) {
            throw new RuntimeException("ImgScrId is error");
        }
        ta.recycle();
    }

    /*获取文字高度根据字体大小*/
    private int getStringHeight() {
        int height = 0;
        if (TextUtils.isEmpty(this.tipsText)) {
            height = 0;
        } else {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Uses the height from top to descent plus 2 pixels of slack; empty text counts as
            // height 0, so the icon is not shifted.
            height = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        }
        return height;
    }

    public int getTipsNum() {
        return tipsNum;
    }

    /*绘制图片&文字*/
    @Override
    protected void onDraw(Canvas canvas) {
        // The icon is moved down by a quarter of the text height so it lines up roughly with the
        // text drawn from the top padding.
        super.onDraw(canvas);
        /*设置图片位置*/
        drawableBounds.set(getPaddingLeft(), getPaddingTop() + getStringHeight() / 4,
                drawable.getIntrinsicWidth() + getPaddingLeft(), drawable.getIntrinsicHeight()
                + getStringHeight() / 4 + getPaddingTop());
        drawable.setBounds(drawableBounds);

        // For a state-list icon, the state is set from isSelected on every draw, so toggling
        // selection only needs an invalidate.
        if (drawable instanceof StateListDrawable) {
            int state = isSelected() ? android.R.attr.state_selected : -android.R.attr
                    .state_selected;
            ((StateListDrawable) drawable).setState(new int[]{state});
            drawable.draw(canvas);
        } else {
            drawable.draw(canvas);
        }

        // The text starts after the icon width plus drawablePadding, the same sum that onMeasure
        // adds to the width.
        int tempLeft = drawable.getIntrinsicWidth() + drawablePadding + getPaddingLeft();
        int tempTop = getPaddingTop();
        int tempRight = measureTipsWidth(tipsText) + tempLeft;
        int tempBottom = getStringHeight() + tempTop;

        /*计算文字矩形*/
        textBounds.set(tempLeft, tempTop, tempRight, tempBottom);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text vertically in its box: top 0, bottom 20, metrics top -15 and bottom 4
        // give (20 + 0 - 4 + 15) / 2 = 15.
        int baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top)
                / 2;

        /*在矩形中垂直居中绘制文字*/
        canvas.drawText(tipsText, tempLeft, baseline, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*获取控件大小*/
        int tempWidth = measureTipsWidth(tipsText) + drawable.getIntrinsicWidth() +
                drawablePadding + getPaddingLeft() + getPaddingRight();
        // Height is the icon height plus half the text height plus vertical padding, which covers
        // the quarter-height shift used in onDraw.
        int tempHeight = drawable.getIntrinsicHeight() + getStringHeight() / 2 +
                getPaddingBottom() + getPaddingTop();
        int width = MeasureSpec.makeMeasureSpec(tempWidth, MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.AT_MOST);
        setMeasuredDimension(width, height);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        requestLayout();
    }

    /*设置点赞数量*/
    public void setTipsNum(int num) {
        tipsNum = num;
        // With a cap of 9999, 12000 shows "9999" and 42 shows "42"; the value stored in tipsNum is
        // not capped.
        if (this.tipsNum < maxTipsNum) {
            tipsText = num + "";
        } else {
            tipsText = maxNumText;
        }
        // Zero or negative counts clear the text, so only the icon is drawn and the width shrinks
        // unless the fixed width is in use.
        if (tipsNum <= 0) {
            tipsText = "";
        }
        requestLayout();
        invalidate();
    }

    /*设置文字*/
    public void setTipsText(String text) {
        // Unlike setTipsNum, this uses the text as given, with no cap; null is not replaced here.
        tipsText = text;
        requestLayout();
        invalidate();
    }

    /*设置文字颜色*/
    public void setTipsTextColor(int color) {
        tipsTextColor = color;
        // Only the color changes and the size stays the same, so a redraw is enough without a new
        // layout.
        textPaint.setColor(color);
        invalidate();
    }

    /*设置文字大小*/
    public void setTipsTextSize(int size) {
        tipsTextSize = size;
        textPaint.setTextSize(size);
        requestLayout();
    }


}
