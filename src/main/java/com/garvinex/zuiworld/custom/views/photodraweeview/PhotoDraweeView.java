/*
 * Keeps one Matrix as the whole zoom state: the scale detector and the gesture detector both write
 * it, onDraw applies it to the canvas before the drawee draws, and getScale reads the zoom back
 * from it. onTouchEvent feeds every event to both detectors. update stores the photo size that the
 * tap mapping uses and returns to scale 1.
 */
package com.garvinex.zuiworld.custom.views.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that zooms: pinch (scale 1 to 3), double tap (1 or 2), and drag while zoomed. Taps go
 * to the photo tap listener when on the photo (its size given by update), else to the view tap
 * listener; a long press goes to the long click listener.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * Upper bound used by onScale; the lower bound is 1, the identity matrix.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Photo size in pixels from update; zero until then, which makes getDisplayRect return null so
     * every tap goes to the view tap listener.
     */
    private int imageWidth;
    private int imageHeight;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnPhotoLongClickListener longClickListener;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the resulting scale stays within 1 to MAX_SCALE: at scale 2.5
                // a pinch factor of 1.5 becomes min(3 / 2.5, 1.5) = 1.2, giving exactly 3.
                float factor = Math.max(1f / getScale(), Math.min(MAX_SCALE / getScale(), detector.getScaleFactor()));
                // Post-multiplying composes the step with the current zoom and pan, about the
                // pinch centre.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF photo = getDisplayRect();
                // Example: a 1000 x 800 view with a 500 x 500 photo gives the rectangle (100, 0,
                // 900, 800), so a tap at (500, 400) reports (0.5, 0.5).
                if (photoTapListener != null && photo != null && photo.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - photo.left) / photo.width(), (e.getY() - photo.top) / photo.height());
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in: back to the identity. Otherwise setScale (not post) makes scale 2
                // about the tap point and drops any earlier pan.
                if (getScale() > 1f) {
                    matrix.reset();
                } else {
                    matrix.setScale(2f, 2f, e.getX(), e.getY());
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // The detector's distances are previous minus current position, so they are
                    // negated to move the photo with the finger.
                    matrix.postTranslate(-dx, -dy);
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoDraweeView.this, e);
                }
            }
        });
    }

    /**
     * Reads the x scale entry; the matrix only ever gets uniform scales and translations, so this
     * is the zoom factor.
     */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        matrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnLongClickListener(OnPhotoLongClickListener listener) {
        this.longClickListener = listener;
    }

    private RectF getDisplayRect() {
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() == 0) {
            return null;
        }
        // Fit-centre size: for a 1000 x 800 view and a 500 x 500 photo, fit = min(2, 1.6) = 1.6,
        // an 800 x 800 rectangle centred in the view.
        float fit = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        RectF rect = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // Mapping through the zoom matrix gives where the photo is drawn now, so tap fractions
        // follow the zoomed image.
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed, stops a scrolling parent from intercepting drags that are meant for
        // panning.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Concatenating before super makes the drawee's own drawing zoomed and panned.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
