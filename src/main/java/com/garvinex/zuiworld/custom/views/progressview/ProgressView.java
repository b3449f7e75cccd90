/*
 * setProgress and setStatus only store a value and invalidate; onDraw paints the full track first,
 * then the filled part from the left over it, reusing one Paint.
 */
package com.garvinex.zuiworld.custom.views.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled to the progress percent (capped at 100): in the accent colour while active, in
 * grey once setStatus(false) marks it failed.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean active = true;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Also floors at 0, so the fill width never goes negative.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStatus(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(active ? 0xFFE64A19 : 0xFF9E9E9E);
        // Example: a 300 px wide bar at 40 percent fills 300 * 40 / 100 = 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
