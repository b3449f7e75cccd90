/*
 * Draws the pull-to-refresh indicator as a stroked diamond that grows, moves and turns as the pull
 * progresses, then spins while refreshing. setPercent stores the pull progress and moveBy
 * accumulates the drag offset, and each of them invalidates so that draw runs again.
 * onBoundsChange reads the layout's final offset to build a square clip area and its centre, and
 * draw depends on these being set. start sets running, which makes each draw rotate 10 more
 * degrees and invalidate itself again; stop clears the flag so this loop ends.
 */
package com.garvinex.zuiworld.custom.views.ptrefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

public class ArrowRefreshDrawable extends RefreshDrawable {



    final float fullHeight = 63;

    final Paint paint;
    final float arrowWidth;
    final float arrowLength;
    final Path path;
    final float strokeWidth;

    /**
     * Square of side finalOffset, centred horizontally and centred vertically on bounds.top; it is
     * rebuilt on each bounds change.
     */
    RectF arrowBounds;

    float boundsWidth;

    boolean running;

    /**
     * Sum of every moveBy offset. The canvas is shifted down by half of it, and once it passes
     * finalOffset it drives the extra spin.
     */
    int translation;

    float rotation;

    /**
     * Latest setPercent value; draw skips the shape when it is negative.
     */
    float progress;

    public ArrowRefreshDrawable(Context context, PTRefreshLayout parent) {
        super(context, parent);
        arrowWidth  =  dpToPx(12);
        // side length of the arrow, scaled from its width
        arrowLength = (float) (1.0995574287564276 * arrowWidth);
        strokeWidth = dpToPx(2);
        paint = new Paint();
        path = new Path();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        startPoint[0] = 0.6f;
        startPoint[1] = 0;
        endPoint[0] = 1.0f;
        endPoint[1] = 1.0f;
        // These describe the line through (0.6, 0) and (1, 1): k = -1 / -0.4 = 2.5 and b = -1.5.
        // So k * progress + b is 0 at progress 0.6 and 1 at progress 1.
        k = (startPoint[1] - endPoint[1]) / (startPoint[0] - endPoint[0]);
        b = startPoint[1] - k * startPoint[0];
    }

    /**
     * The result is truncated to an int, e.g. 2dp at density 1.5 gives 3px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setPercent(float percent) {
        this.progress = percent;
        invalidateSelf();
    }

    @Override
    public void moveBy(int offset) {
        translation += offset;
        invalidateSelf();
    }

    @Override
    public void setColors(int[] colors) {
        // Only the first colour is used; null or empty arrays keep the current colour.
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    float centerX;
    float centerY;
    float finalOffset;
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, translation / 2);
        canvas.clipRect(arrowBounds);

        // Pulling past the final offset adds a turn proportional to the overshoot, e.g.
        // translation 1.5 × finalOffset gives (0.5) × 360 = 180 degrees.
        if (translation > finalOffset && !isRunning()) {
            canvas.rotate((translation - finalOffset) / finalOffset * 360, centerX, centerY);
        }

        if (isRunning()) {
            canvas.rotate(rotation, centerX, centerY);
            // The angle steps down by 10 per frame to -360, then resets to 0 on the next frame,
            // giving an endless spin of 37 frames per cycle.
            rotation = rotation > -360 ? rotation - 10 : 0;
            invalidateSelf();
        }


        if (progress >= 0) {
            // draw arrow.
            float[] a = {centerX, (centerY + (float) Math.sqrt(Math.pow(arrowLength, 2) / 2)) * (k * progress + b)};
            float extra;
            // extra is half the diagonal of a square whose side is arrowLength × max(progress,
            // 0.6), so the shape never shrinks below 60% size.
            if (progress <= 0.6f) {
                extra = (float) Math.sqrt(Math.pow(arrowLength * 0.6f, 2) / 2);
            } else {
                extra = (float) Math.sqrt(Math.pow(arrowLength * progress, 2) / 2);
            }
            path.reset();
            // The four points form a square rotated 45 degrees, running from the bottom vertex to
            // the right, the top and the left vertex.
            path.moveTo(a[0], a[1]);
            path.lineTo(centerX + extra, a[1] - extra);
            path.lineTo(centerX, a[1] - extra * 2);
            path.lineTo(centerX - extra, a[1] - extra);
            path.close();
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        finalOffset =  getRefreshLayout().getFinalOffset();
        boundsWidth = finalOffset;
        arrowBounds = new RectF(
                bounds.width() / 2 - boundsWidth / 2,
                bounds.top - finalOffset / 2f,
                bounds.width() / 2 + boundsWidth / 2,
                bounds.top + finalOffset / 2f
        );
        centerX = arrowBounds.centerX();
        centerY = arrowBounds.centerY();
    }

    @Override
    public void start() {
        running  = true;
        rotation = 0;
        invalidateSelf();
    }

    float k;
    float b;
    float[] startPoint = new float[2];
    float[] endPoint = new float[2];

    /**
     * No invalidate here: the spin simply stops at the next draw that sees running as false.
     */
    @Override
    public void stop() {
        running = false;
    }
}
