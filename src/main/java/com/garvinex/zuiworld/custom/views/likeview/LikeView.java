/*
 * Like button built on the base view. Checking turns the background to likeColor and slides the
 * emoji up. When the slide ends, the like frame animation plays and a blink image scales in and
 * out at the top-right corner. Unchecking returns the background to white and, if the view was
 * liked, fades in a fresh drawable. liked also sets the emoji's resting offset, and setLiked jumps
 * to a state without animating.
 */
package com.garvinex.zuiworld.custom.views.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;

public class LikeView extends AbstractLikeView {

	private ImageView blinkView;
	private int blinkWidth;
	private int blinkHeight;
	private ValueAnimator translateAnimator;
	private ValueAnimator blinkAnimator;
	/**
	 * Read by playAnim as the previous state before it is overwritten, and by the padding and
	 * resting-offset logic.
	 */
	boolean liked = true;

	public LikeView(Context context) {
		super(context);
		initBlinkView();
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBlinkView();
	}

	/**
	 * Scales and fades the blink image from 0 to 1 and back to 0 over 600 ms, after the given
	 * delay.
	 */
	private void startBlink(int delay) {
		blinkAnimator = ValueAnimator.ofFloat(0, 1, 0);
		blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float val = (Float) animation.getAnimatedValue();
				blinkView.setScaleY(val);
				blinkView.setScaleX(val);
				blinkView.setAlpha(val);
			}
		});
		blinkAnimator.setDuration(600);
		blinkAnimator.setStartDelay(delay);
		blinkAnimator.start();
	}

	/**
	 * Runs after the superclass constructor has added the emoji, so the blink image is added as
	 * the second child.
	 */
	private void initBlinkView() {
		blinkView = new ImageView(getContext());
		Drawable drawable = getResources().getDrawable(R.drawable.blink);
		blinkWidth = drawable.getIntrinsicWidth();
		blinkHeight = drawable.getIntrinsicHeight();
		blinkView.setBackgroundDrawable(drawable);
		addView(blinkView);
		blinkView.setVisibility(VISIBLE);
	}

	@Override
	protected void playAnim(int duration, boolean checked) {
		// Starts from the emoji's current offset, either emojiHeight or the liked resting offset,
		// and moves it to the top.
		translateAnimator = ValueAnimator.ofInt((int) emojiImage.getTranslationY(), 0);
		translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				emojiImage.setTranslationY(val);
			}
		});
		// A freshly loaded, unstarted drawable is set before the slide; when the slide ends, it is
		// started and the blink follows after a short delay.
		if (checked) {
			animateBgColor(likeColor, duration);
			emojiImage.setBackgroundDrawable(getAnimationDrawable());
			translateAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					((AnimationDrawable) emojiImage.getBackground()).start();
					startBlink(0x64);
				}
			});
		} else {
			animateBgColor(whiteColor, duration);
			// Fades only when leaving the liked state, replacing the still or already-played image
			// with a fresh animation drawable.
			if (liked) {
				fadeSwap(duration);
			}
		}
		translateAnimator.setDuration(duration);
		translateAnimator.setInterpolator(interpolator);
		translateAnimator.start();
		// Updated last so the branch above sees the previous state.
		liked = checked;
	}

	@Override
	protected void resetTranslation() {
		super.resetTranslation();
		// When liked, the emoji rests higher by the padding, matching where animDown leaves it.
		if (isLiked())
			emojiImage.setTranslationY(emojiHeight - getEmojiImgAnimDownTransYPaddingBottom());
	}

	@Override
	public boolean isAnimating() {
		return super.isAnimating() || (translateAnimator != null && translateAnimator.isRunning()) || (blinkAnimator != null && blinkAnimator.isRunning());
	}

	@Override
	public void cancelAnimations() {
		super.cancelAnimations();
		if (translateAnimator != null && translateAnimator.isRunning()) {
			translateAnimator.cancel();
		}
		// Cancelled without an isRunning check, so a blink still waiting out its start delay is
		// stopped too.
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
		}
	}

	public boolean isLiked() {
		return liked;
	}

	@Override
	public AnimationDrawable getAnimationDrawable() {
		return (AnimationDrawable) getResources().getDrawable(R.drawable.like_anim_list);
	}

	@Override
	protected int getEmojiImgAnimDownTransYPaddingBottom() {
		// 3 dp only while liked; at a density of 2 that is 6 px.
		return liked ? DensityUtil.dpToPx(getContext(), 3.0f) : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The blink image sits at the top-right corner below paddingTop and is hidden with zero
		// scale and alpha until startBlink.
		if (!isAnimating()) {
			int width = r - l;
			blinkView.layout(width - blinkWidth, paddingTop, width, blinkHeight + paddingTop);
			blinkView.setScaleY(0);
			blinkView.setScaleX(0);
			blinkView.setAlpha(0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Reapplies the liked resting offset after the base measure has set the emoji back to
		// emojiHeight.
		if (liked && !isAnimating())
			emojiImage.setTranslationY(emojiHeight - getEmojiImgAnimDownTransYPaddingBottom());
	}

	/**
	 * Cancels everything and stops the current frame animation. It then shows a still image with
	 * likeColor when liked, or a fresh animation drawable with white when not, and relayouts to
	 * reset the position.
	 */
	public void setLiked(boolean liked) {
		transY = 0;
		cancelAnimations();
		this.liked = liked;
		Drawable drawable = emojiImage.getBackground();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
		setImgDrawable(null);
		if (this.liked) {
			emojiImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.like_10));
			setBgColor(likeColor);
		} else {
			emojiImage.setBackgroundDrawable(getAnimationDrawable());
			setBgColor(whiteColor);
		}
		requestRelayout();
	}
}
