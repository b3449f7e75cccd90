/*
 * A self-hiding overlay image driven by the view property animator. The animating flag brackets
 * one run, so callers can tell whether a run is still in progress.
 */
package com.garvinex.zuiworld.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The heart that pops up over an article when it is liked: playAnimation shows it growing, then
 * fading out; isAnimating is true until it has gone.
 */
public class LikeAnimView extends ImageView {
    private boolean animating;

    public LikeAnimView(Context context) {
        this(context, null);
    }

    public LikeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        // Resets to fully opaque at 30% scale on every call, so a replay always starts from the
        // same state, even over a faded one.
        animating = true;
        setVisibility(VISIBLE);
        setAlpha(1f);
        setScaleX(0.3f);
        setScaleY(0.3f);
        // Over 600 ms the scale grows from 0.3 to 1.2 while alpha falls from 1 to 0. The listener
        // is set anew on each run.
        animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(INVISIBLE);
                        animating = false;
                    }
                }).start();
    }
}
