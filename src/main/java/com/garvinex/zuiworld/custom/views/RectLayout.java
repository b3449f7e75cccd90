/*
 * Draws a LinearLayout with a background drawable and a hexagonal label badge centred on its top
 * edge. The constructor calls readAttributes, which reads styled attributes (falling back to
 * resource defaults) and builds the paints and reusable shapes. On each draw, onDraw takes the
 * badge height from the stored font metrics plus padding and starts the background halfway down
 * the badge. It then outlines the badge path and centres the text inside it. The two setters
 * change the text or its size and request a redraw.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.TypefaceCache;

public class RectLayout extends LinearLayout {
    private String topTxt;
    private int textSize;
    private int horizontalMargin;
    private int textColor;
    private int borderColor;
    private int verticalPadding;

    private Paint textPaint;
    private Paint borderPaint;
    private Rect bounds;
    private Paint.FontMetricsInt fontMetrics;
    private Rect textBounds;
    private Drawable backgroundDrawable;
    private Path path;

    private int backgroundHeight = 0;

    public RectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private int measureText(String str) {
        return (int) textPaint.measureText(str);
    }

    private void readAttributes(AttributeSet attrs) {

        // Attributes are read by their raw index in R.styleable.RectLayout, so these numbers
        // depend on the order of attributes in that styleable declaration.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RectLayout);
        topTxt = typedArray.getString(1);
        textColor = typedArray.getColor(2, getResources().getColor(R.color.white_90_alpha));
        borderColor = typedArray.getColor(5, getResources().getColor(R.color.black));
        textSize = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelOffset(R.dimen.text_micro_size));
        horizontalMargin = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelOffset(R.dimen.share_and_mark_dialog_margin_right));
        verticalPadding = typedArray.getDimensionPixelSize(4, getResources().getDimensionPixelOffset(R.dimen.product_detail_rect_top_txt_padding_top_bottom));
        // A missing or empty text falls back to the app name, so onDraw always has a non-null
        // string to measure and draw.
        if (TextUtils.isEmpty(topTxt)) {
            topTxt = getResources().getString(R.string.app_name);
        }

        if (backgroundDrawable == null)
            backgroundDrawable = getResources().getDrawable(R.drawable.rect);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(TypefaceCache.getRegularTypeface(getContext()));
        // The metrics are captured once here, at the attribute text size; getTxtHeight and the
        // baseline in onDraw both read this stored value.
        fontMetrics = textPaint.getFontMetricsInt();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        bounds = new Rect();
        textBounds = new Rect();

        path = new Path();
        // A LinearLayout skips onDraw by default, so without this the badge and background would
        // never be painted.
        setWillNotDraw(false);

        // The TypedArray is recycled only after every attribute has been read from it.
        typedArray.recycle();
    }

    private int getTxtHeight() {
        // top is negative, so descent - top spans from the highest glyph extent down to the
        // descent; e.g. top -20 and descent 5 give 25, plus 2 gives 27.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Badge height is the text height plus padding above and below; e.g. 27 + 2 * 6 = 39.
        int txtHeight = getTxtHeight() + verticalPadding * 2;
        int txtWidth = measureText(topTxt);

        // The background starts at half the badge height, so the badge straddles the background's
        // top edge.
        bounds.set(0, txtHeight / 2, getWidth(), getHeight());
        backgroundDrawable.setBounds(bounds);

        textBounds.set(0, 0, getWidth(), txtHeight);
        // With the view 400 wide, text 100 wide, margin 20 and txtHeight 40, the points are
        // (130,20), (150,0), (250,0), (270,20), (250,40), (150,40): a hexagon with 45-degree
        // slanted ends.
        path.reset();
        /*left corner start point*/
        path.moveTo(getWidth() / 2 - txtWidth / 2 - horizontalMargin, txtHeight / 2);

        /*left top corner point*/
        path.lineTo(getWidth() / 2 - txtWidth / 2 - horizontalMargin + txtHeight / 2, 0);
        /*right top corner point*/
        path.lineTo(getWidth() / 2 + txtWidth / 2 + horizontalMargin - txtHeight / 2, 0);
        /*right mid corner point*/
        path.lineTo(getWidth() / 2 + txtWidth / 2 + horizontalMargin - txtHeight / 2 + txtHeight / 2, txtHeight / 2);
        /*right bottom corner point*/
        path.lineTo(getWidth() / 2 + txtWidth / 2 + horizontalMargin - txtHeight / 2, txtHeight);
        /*left bottom corner point*/
        path.lineTo(getWidth() / 2 - txtWidth / 2 - horizontalMargin + txtHeight / 2, txtHeight);

        /*left corner*/
        path.close();

        // The background is drawn first so the badge fill and text paint over it.
        backgroundDrawable.draw(canvas);
        canvas.drawPath(path, borderPaint);


        // Centres the text vertically in textBounds using int arithmetic; e.g. height 40, metrics
        // top -20 and bottom 6 give (40 + 0 - 6 + 20) / 2 = 27.
        float baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(topTxt, textBounds.centerX(), baseline, textPaint);
    }

    public void setTopTxt(String topTxt) {
        this.topTxt = topTxt;
        invalidate();
    }

    public void setTxtSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }
}
