/*
 * Exposes one static instance instead of a new evaluator per use. It adds nothing to
 * ArgbEvaluator's blending.
 */
package com.garvinex.zuiworld.custom.views.evaluator;

import android.animation.ArgbEvaluator;

/**
 * Shared evaluator that blends ARGB colours channel by channel.
 */
public class ColorEvaluator extends ArgbEvaluator {
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }
}
