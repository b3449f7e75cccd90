/*
 * Keeps no state. ScrollParallaxImageView calls transform on each draw with its window position,
 * and only y is used.
 */
package com.garvinex.zuiworld.custom.views.parallaxview;

import android.graphics.Canvas;

/**
 * Vertical parallax: the image is drawn 20% taller than the view and shifted with the view's
 * position on screen, so it moves slower than the list that scrolls it.
 */
public class ParallaxStyle {
    private static final float SCALE = 1.2f;

    public void transform(ScrollParallaxImageView view, Canvas canvas, int x, int y) {
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        float extra = view.getHeight() * (SCALE - 1);
        // Where the view's centre sits relative to the screen's middle, in half-screens, clamped
        // to -1..1. A 400 px view gives extra 80. Centred on screen, fraction is 0 and there is no
        // shift. At fraction -1 the image moves 40 px down.
        float fraction = Math.max(-1f, Math.min(1f, (y + view.getHeight() / 2f - screenHeight / 2f) / (screenHeight / 2f)));
        canvas.translate(0, -fraction * extra / 2);
        canvas.scale(SCALE, SCALE, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
