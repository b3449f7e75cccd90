/*
 * Dislike button built on the base view. Checking turns the background to likeColor and slides the
 * emoji up. When the slide ends, the dislike frame animation plays and a horizontal shake starts
 * once its frames finish. Unchecking returns the background to white and, if the view was
 * disliked, fades in a fresh drawable. setUnLiked jumps to a state without animating.
 */
package com.garvinex.zuiworld.custom.views.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class UnLikeView extends AbstractLikeView {
	private ValueAnimator translateAnimator;
	private ValueAnimator shakeAnimator;
	private boolean disliked = false;

	public UnLikeView(Context context) {
		super(context);
		initViews();
	}

	public UnLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Moves the emoji 8 dp right, back, 8 dp left and back over 700 ms; at a density of 2 that is
	 * ±16 px.
	 */
	private void startShake(int delay) {
		int transX = DensityUtil.dpToPx(getContext(), 8.0f);
		shakeAnimator = ValueAnimator.ofInt(0, transX, 0, -transX, 0);
		shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				emojiImage.setTranslationX(val);
			}
		});
		shakeAnimator.setDuration(700);
		shakeAnimator.setStartDelay(delay);
		shakeAnimator.start();
	}

	private void initViews() {

	}

	@Override
	protected void playAnim(int duration, boolean disliked) {
		// The parameter shadows the field, so this.disliked still holds the previous state inside
		// this method.
		translateAnimator = ValueAnimator.ofInt((int) emojiImage.getTranslationY(), 0);
		translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				emojiImage.setTranslationY(val);

			}
		});
		if (disliked) {
			emojiImage.setBackgroundDrawable(getAnimationDrawable());
			animateBgColor(likeColor, duration);
			translateAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					AnimationDrawable background = (AnimationDrawable) emojiImage.getBackground();
					background.start();
					// The delay equals the summed frame durations, so the shake starts when one
					// pass of the frame animation ends.
					startShake(getTotalDuration(background));
				}
			});

		} else {
			animateBgColor(whiteColor, duration);
			if (this.disliked) {
				fadeSwap(duration);
			}
		}
		translateAnimator.setDuration(duration);
		translateAnimator.setInterpolator(interpolator);
		translateAnimator.start();
		// Stored after the branch so the fade check above uses the previous state.
		this.disliked = disliked;
	}

	@Override
	public boolean isAnimating() {
		return super.isAnimating() || (translateAnimator != null && translateAnimator.isRunning()) || (shakeAnimator != null && shakeAnimator.isRunning());
	}

	@Override
	public void cancelAnimations() {
		super.cancelAnimations();
		if (translateAnimator != null && translateAnimator.isRunning()) {
			translateAnimator.cancel();
		}
		// Cancelled without an isRunning check, so a shake still in its start delay is stopped
		// too.
		if (shakeAnimator != null) {
			shakeAnimator.cancel();
		}
	}

	@Override
	public AnimationDrawable getAnimationDrawable() {
		return (AnimationDrawable) getResources().getDrawable(R.drawable.dislike_anim_list);
	}

	@Override
	protected int getEmojiImgAnimDownTransYPaddingBottom() {
		// No padding, so animDown ends the emoji at emojiHeight, the same place resetTranslation
		// uses.
		return 0;
	}

	/**
	 * Cancels everything, then shows a still image with likeColor when disliked, or a fresh
	 * animation drawable with white otherwise. It then relayouts so the emoji returns to its
	 * resting offset.
	 */
	public void setUnLiked(boolean disliked) {
		transY = 0;
		cancelAnimations();
		this.disliked = disliked;
		Drawable drawable = emojiImage.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
		setImgDrawable(null);
		if (this.disliked) {
			emojiImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dislike_9));
			setBgColor(likeColor);
		} else {
			emojiImage.setBackgroundDrawable(getAnimationDrawable());
			setBgColor(whiteColor);
		}
		requestRelayout();
	}
}
