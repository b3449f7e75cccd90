/*
 * Draws a pill-shaped background behind an emoji ImageView and animates both when the view is
 * clicked. The background is a bottom circle, a rectangle of height transY above it, and a top
 * circle. animateClick raises transY from 0 to emojiHeight while the subclass's playAnim moves and
 * swaps the emoji. After a resource delay, resetRunnable calls animDown, which shrinks the
 * background and slides the emoji back down. While isAnimating is true, onMeasure and onLayout
 * leave the children where they are. cancelAnimations and resetTranslation return everything to
 * the resting state.
 */
package com.garvinex.zuiworld.custom.views.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.evaluator.ColorEvaluator;
import com.garvinex.zuiworld.custom.views.interpolator.BezierInterpolator;

public abstract class AbstractLikeView extends ViewGroup {

	/**
	 * These pixel sizes are read from resources in init; onMeasure interpolates emojiHeight
	 * between minHeight and maxHeight.
	 */
	private static int minHeight;
	private static int maxHeight;
	private static int minPadding;
	/**
	 * Sets where emojiHeight falls between minHeight and maxHeight; for example, min 40, max 140
	 * and ratio 0.35 give (100 * 0.35) + 40 = 75.
	 */
	private float heightRatio = 0.35f;
	/**
	 * emojiHeight is both the full rise of the background and the emoji's resting Y offset;
	 * paddingTop shifts the emoji's layout top.
	 */
	protected int emojiHeight, paddingTop;
	private int drawableWidth, drawableHeight;

	protected ImageView emojiImage;
	private AnimationDrawable animDrawable;

	private Rect rect = new Rect();
	/**
	 * 绘制view 时候，画的矩形top - bottom 距离
	 */
	protected int transY = 0;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * True from a click until resetRunnable runs, so isAnimating stays true during the pause
	 * between the rise and animDown, when no animator runs.
	 */
	private boolean pendingBack = false;
	/**
	 * Set by requestRelayout so the next onMeasure resets the translation even if the bounds did
	 * not change.
	 */
	private boolean needLayout = true;
	private boolean downOnLayout = true;
	private Paint paint;
	private int bgColor;
	protected int whiteColor;
	protected int likeColor;
	BezierInterpolator interpolator;
	private ValueAnimator transAnimator, emojiAnimator, colorAnimator;
	/**
	 * Clears pendingBack before animDown so that afterwards only the running animators count as
	 * animating.
	 */
	Runnable resetRunnable = new Runnable() {
		@Override
		public void run() {
			pendingBack = false;
			animDown();
		}
	};

	public AbstractLikeView(Context context) {
		super(context);
		init(null);
	}

	public AbstractLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	/**
	 * Called from onMeasure; it resets the emoji when the last idle onLayout saw a size change or
	 * a relayout was requested.
	 */
	private void refreshPosition() {
		if (downOnLayout || needLayout)
			resetTranslation();
	}

	/**
	 * Runs two 300 ms animators in parallel: transY shrinks from emojiHeight to 0 while the emoji
	 * slides from 0 down to emojiHeight minus the subclass padding. For example, emojiHeight 75
	 * and padding 6 leave the emoji at 69.
	 */
	private void animDown() {
		Log.e("AbsLikeView", "animDown: ");
		transAnimator = ValueAnimator.ofInt(emojiHeight, 0);
		transAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				setAnimTransY(val);
			}

		});
		transAnimator.setDuration(300);
		transAnimator.setInterpolator(new FastOutSlowInInterpolator());
		transAnimator.start();

		int padding = getEmojiImgAnimDownTransYPaddingBottom();
		emojiAnimator = ValueAnimator.ofInt(0, emojiHeight - padding);
		emojiAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				emojiImage.setTranslationY(val);
			}
		});
		emojiAnimator.setDuration(300);
		emojiAnimator.setInterpolator(new FastOutSlowInInterpolator());
		emojiAnimator.start();
	}

	/**
	 * Sums the per-frame durations; frames of 50, 50 and 100 ms give 200, and a drawable with no
	 * frames gives 0.
	 */
	protected int getTotalDuration(AnimationDrawable drawable) {
		int totalDuration = 0;
		for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
			totalDuration += drawable.getDuration(i);
		}
		return totalDuration;
	}

	public void requestRelayout() {
		needLayout = true;
		requestLayout();
	}

	/**
	 * Raises the background from collapsed to full height, using the interpolator built in init
	 * rather than the fast-out-slow-in curve used by animDown.
	 */
	protected void animateTransY(int duration) {
		transAnimator = ValueAnimator.ofInt(0, emojiHeight);
		transAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				setAnimTransY(val);
			}
		});
		transAnimator.setDuration(duration);
		transAnimator.setInterpolator(interpolator);
		transAnimator.start();

	}

	/**
	 * Starts from the current bgColor, so a change made mid-animation continues from the colour on
	 * screen; values are blended with ColorEvaluator.
	 */
	protected void animateBgColor(int toColor, int duration) {
		colorAnimator = new ValueAnimator();
		colorAnimator.setIntValues(bgColor, toColor);
		colorAnimator.setEvaluator(ColorEvaluator.getInstance());

		colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int val = (Integer) animation.getAnimatedValue();
				setBgColor(val);
			}
		});
		colorAnimator.setDuration(duration);
		colorAnimator.start();
	}

	protected abstract void playAnim(int duration, boolean checked);

	/**
	 * getAnimationDrawable runs inside the superclass constructor, so overrides must not rely on
	 * subclass fields; the shown subclasses only load a resource.
	 */
	protected void init(AttributeSet attributeSet) {
		whiteColor = getResources().getColor(R.color.like_view_white_color);
		likeColor = getResources().getColor(R.color.emoji_like_color);
		animDrawable = getAnimationDrawable();
		minHeight = getResources().getDimensionPixelOffset(R.dimen.like_view_rect_min_height);
		maxHeight = getResources().getDimensionPixelOffset(R.dimen.like_view_rect_max_height);
		minPadding = getResources().getDimensionPixelOffset(R.dimen.like_view_emoji_min_padding_hor);
		paddingTop = getResources().getDimensionPixelOffset(R.dimen.like_view_padding_top);
		drawableWidth = animDrawable.getIntrinsicWidth();
		drawableHeight = animDrawable.getIntrinsicHeight();
		emojiImage = new ImageView(getContext());
		emojiImage.setBackgroundDrawable(animDrawable);
		addView(emojiImage);

		bgColor = whiteColor;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(bgColor);
		// A ViewGroup skips onDraw by default; without this call the background shape would never
		// be drawn.
		setWillNotDraw(false);
		interpolator = new BezierInterpolator(0.5f, 1.4f, 0.5f, 1f);
	}

	/**
	 * Clicks during any animation, including the pause before reset, are ignored. Each accepted
	 * click starts the rise and the subclass animation, then schedules the way back.
	 */
	public void animateClick(boolean checked) {
		if (!isAnimating()) {
			animateTransY(300);
			playAnim(300, checked);
			pendingBack = true;
			handler.postDelayed(resetRunnable, getResources().getInteger(R.integer.like_anim_back_delay_tim));
		}
	}

	/**
	 * The emoji is laid out at paddingTop and is width pixels tall. Shifted by emojiHeight, its
	 * bottom meets the measured bottom edge, which sits at emojiHeight + width + paddingTop.
	 */
	protected void resetTranslation() {
		cancelAnimations();
		emojiImage.setTranslationX(0);
		emojiImage.setTranslationY(emojiHeight);
	}

	/**
	 * Fades out over half the duration, swaps in a freshly loaded drawable, then fades in over the
	 * other half; 300 gives 150 + 150, and 301 also gives 150 each because of integer division.
	 */
	protected void fadeSwap(final int duration) {
		ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
		fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float alpha = (Float) animation.getAnimatedValue();
				emojiImage.setAlpha(alpha);
			}
		});
		fadeOut.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				emojiImage.setBackgroundDrawable(getAnimationDrawable());
				ValueAnimator fadeIn = ValueAnimator.ofFloat(0, 1);
				fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float alpha = (Float) animation.getAnimatedValue();
						emojiImage.setAlpha(alpha);
					}
				});
				fadeIn.setDuration(duration / 2);
				fadeIn.start();
			}
		});
		fadeOut.setDuration(duration / 2);
		fadeOut.start();
	}

	public boolean isAnimating() {
		return pendingBack || (transAnimator != null && transAnimator.isRunning()) ||
				(emojiAnimator != null && emojiAnimator.isRunning()) || (colorAnimator != null && colorAnimator.isRunning());
	}

	/**
	 * The posted reset is removed first so animDown cannot fire after cancellation; transY returns
	 * to 0, so the next draw shows a collapsed background.
	 */
	public void cancelAnimations() {
		handler.removeCallbacks(resetRunnable);
		if (transAnimator != null && transAnimator.isRunning()) {
			transAnimator.cancel();
		}
		if (emojiAnimator != null && emojiAnimator.isRunning()) {
			emojiAnimator.cancel();
		}
		if (colorAnimator != null && colorAnimator.isRunning()) {
			colorAnimator.cancel();
		}
		pendingBack = false;
		transY = 0;
	}

	public abstract AnimationDrawable getAnimationDrawable();

	protected abstract int getEmojiImgAnimDownTransYPaddingBottom();

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching cancels the pending reset and the animators, and puts the emoji back at its
		// resting offset.
		resetTranslation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// bottom circle, a rect of height transY above it, and a circle on top of the rect
		int circleX = getWidth() / 2;
		// With width 100, paddingTop 0 and emojiHeight 75, the height is 175 and circleY is 125.
		// At transY 75 the top circle's centre is 50, so it touches the top edge.
		int circleY = getHeight() - getWidth() / 2;
		int arcSize = getWidth() / 2;
		rect.set(0, circleY - transY, getWidth(), circleY);
		int topCircleX = getWidth() / 2;
		int topCircleY = getHeight() - getWidth() / 2 - transY;
		int terminalCircleRadius = getWidth() / 2;

		canvas.drawCircle(circleX, circleY, arcSize, paint);
		canvas.drawRect(rect, paint);
		canvas.drawCircle(topCircleX, topCircleY, terminalCircleRadius, paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout is skipped while animating so the children are not moved. The emoji gets a
		// full-width square at paddingTop, whatever the drawable's own size.
		if (!isAnimating()) {
			// Stored for refreshPosition, which runs on the next measure.
			downOnLayout = changed;
			if (changed) {
				int width = r - l;
				int prefLeft = (width - drawableWidth) / 2;
				int prefTop = (width - drawableHeight) / 2;
				int left = 0;
				int top = 0 + paddingTop;
				emojiImage.layout(left, top, left + width, top + width);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored. Width is the drawable width plus padding on both sides,
		// and height adds emojiHeight and paddingTop to that width; for example, a drawable of 80
		// and padding 10 give a width of 100.
		int width = drawableWidth + (minPadding * 2);
		emojiHeight = (int)((maxHeight - minHeight) * heightRatio + minHeight);
		int h = emojiHeight;
		h += width + paddingTop;

		setMeasuredDimension(width, h);
		// needLayout is cleared only when a reset could actually happen, so a request made during
		// an animation still takes effect later.
		if (!isAnimating()) {
			refreshPosition();
			needLayout = false;
		}
	}

	/**
	 * postInvalidate lets animator callbacks or other threads trigger a redraw with the new
	 * height.
	 */
	public void setAnimTransY(int transY) {
		this.transY = transY;
		postInvalidate();
	}

	/**
	 * The intrinsic width sets the measured width, so a new drawable needs a relayout.
	 */
	public void setAnimationDrawable(AnimationDrawable drawable) {
		animDrawable = drawable;
		drawableWidth = animDrawable.getIntrinsicWidth();
		drawableHeight = animDrawable.getIntrinsicHeight();
		emojiImage.setBackgroundDrawable(animDrawable);
		requestRelayout();
	}

	public void setBgColor(int color) {
		bgColor = color;
		paint.setColor(bgColor);
		postInvalidate();
	}

	protected void setImgDrawable(Drawable drawable) {
		emojiImage.setBackgroundDrawable(drawable);
		requestRelayout();
	}

	/**
	 * Collapses the background, then relayouts so onMeasure recomputes emojiHeight from the new
	 * ratio and resets the emoji.
	 */
	public void setPercent(float percent) {
		heightRatio = percent;
		transY = 0;
		requestRelayout();
	}

}
