/*
 * Builds the curve once with PathInterpolatorCompat and hands every lookup to it. Input 0 maps to
 * 0 and input 1 maps to 1.
 */
package com.garvinex.zuiworld.custom.views.interpolator;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing through (0,0), (x1,y1), (x2,y2), (1,1); a y above 1 overshoots.
 */
public class BezierInterpolator implements Interpolator {
    private final Interpolator curve;

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
