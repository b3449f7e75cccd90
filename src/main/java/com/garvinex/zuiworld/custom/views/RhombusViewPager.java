/*
 * Shows a horizontally swipeable photo pager built from five full-size TriangleImageView children
 * stacked on top of each other and fed from a PictureModel list through Glide. updateImages fills
 * the slots around currentIndex, with the previous two in slots 0–1, the current one in slot 2 and
 * the next two in slots 3–4. onInterceptTouchEvent decides whether a gesture belongs to the pager
 * or to a nested scroller. onTouchEvent turns the finger's offset from initialMotionX, in page
 * widths, into the rebound spring's value. On release it picks a spring end value (minOffset,
 * maxOffset or 0) and records a PageState. Both touch methods share the motion fields,
 * activePointerId, dragging, ignoreTouch and the velocity tracker, and minOffset/maxOffset are
 * only set once onMeasure has run.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;

import java.util.List;

public class RhombusViewPager extends ViewGroup {

    /**
     * Created lazily by whichever touch method sees an event first, and recycled and nulled in
     * resetTouch.
     */
    private VelocityTracker velocityTracker;

    /**
     * Used as a velocity threshold in pixels per second, compared against the x velocity on
     * ACTION_UP; it is 400dp per second, so 1200 px/s at density 3.
     */
    private int flingDistance;
    /**
     * Set to 1 when a drag starts and 2 after release or cancel; read only on ACTION_DOWN in
     * onInterceptTouchEvent.
     */
    private int scrollState;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId;
    private int maxFlingVelocity;
    private int touchSlop;
    /**
     * Width of the strip at each side where drags are not handed to nested scrollers; min(width /
     * 10, pageMargin), e.g. 1080px at density 3 gives min(108, 48) = 48.
     */
    private int edgeSize;
    private float lastMotionX;
    private float lastMotionY;
    private float initialMotionX;
    private float initialMotionY;
    /**
     * Set from the display width in init, then overwritten with the measured width in onMeasure.
     */
    float pageWidth;
    private float pageHeight;

    private final com.facebook.rebound.BaseSpringSystem springSystem;
    private final SpringScrollListener springListener;

    private boolean dragging;
    private boolean firstLoad;
    private int pageMargin;
    /**
     * Once set, onInterceptTouchEvent returns false for the rest of the gesture until DOWN, UP or
     * CANCEL resets it.
     */
    private boolean ignoreTouch;

    /**
     * 0 means "derive it": init then uses pageWidth / 6.
     */
    private int triangleWidth = 0;
    private float initAspectRatio = 1.6f;
    private float aspectRatio = 1.6f;

    // position of pages
    double minOffset;
    /**
     * Spring end values for leaving the page, ±getPageSpan() / pageWidth, e.g. ±1800 / 1080 ≈
     * ±1.667.
     */
    double maxOffset;
    /**
     * Index into photos of the image shown in slot 2.
     */
    int currentIndex;

    List<PictureModel> photos;
    /**
     * Slot order matches child order, since init adds them 0..4.
     */
    final TriangleImageView[] triangles;
    private final int pageCount = 5;
    /**
     * Null while detached from the window.
     */
    com.facebook.rebound.Spring spring;

    PageState state;

    public RhombusViewPager(Context context) {
        this(context, null);
    }

    public RhombusViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhombusViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The array must exist before init() fills it.
        this.triangles = new TriangleImageView[pageCount];
        this.springSystem = com.facebook.rebound.SpringSystem.create();
        this.springListener = new SpringScrollListener(this);
        this.activePointerId = -1;
        this.scrollState = 0;
        this.currentIndex = 0;
        this.firstLoad = true;
        this.state = PageState.ORIGIN;


        // Attributes are read by index within the styleable; any that are absent keep the field
        // defaults above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RhombusViewPager, defStyle, 0);
        triangleWidth = a.getDimensionPixelSize(0, triangleWidth);
        initAspectRatio = a.getFloat(1, initAspectRatio);
        aspectRatio = a.getFloat(2, aspectRatio);
        a.recycle();


        // Runs after the attributes are read, because init uses aspectRatio, triangleWidth and
        // initAspectRatio.
        init();
    }

    /**
     * If the lifted pointer is the tracked one, tracking moves to the other of indices 0 and 1.
     * initialMotionX is shifted by the same jump as lastMotionX, so x - initialMotionX stays
     * continuous: lastMotionX 300 jumping to 500 adds 200 to initialMotionX. Velocity samples are
     * dropped because they mixed two fingers.
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        if (MotionEventCompat.getPointerId(event, pointerIndex) == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

            final float prevX = lastMotionX;
            lastMotionX = MotionEventCompat.getX(event, newPointerIndex);
            initialMotionX -= (prevX - lastMotionX);

            activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);

            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    private void requestDisallowIntercept(boolean disallow) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * True when the touch is in the left strip moving right, or in the right strip moving left.
     */
    private boolean isEdgeDrag(float x, float dx) {
        return (x < edgeSize && dx > 0) || (x > getWidth() - edgeSize && dx < 0);
    }

    /**
     * 根据已加载的图片, 对五个 ImageView进行编排和排布
     */
    final void updateImages() {
        // With currentIndex 3 and 10 photos, slots 1 and 0 load photos 2 and 1, and slots 2, 3 and
        // 4 load photos 3, 4 and 5. With currentIndex 0 the first loop does not run.
        if (photos != null && photos.size() > 0) { // do not do anything if links is empty
            int index = currentIndex - 1;
            int i;

            // update previous two ImageViews if possible
            i = 1;
            // Walks backward from slot 1, covering at most two earlier photos and stopping at
            // photo 0.
            while (index >= 0 && index >= currentIndex - 2) {
                triangles[i].reset();
                // Clearing first cancels any pending Glide request into this view, so an older
                // image cannot land after the new one.
                Glide.clear(triangles[i]);

                // 主要是为了之间图片位置不变, 不需要高清
                Glide.with(getContext()).load(photos.get(index).getPictureUri().toString())
                        .centerCrop().override((int) pageWidth / 2, (int) pageHeight / 2)
                        .into(triangles[i]);
                // first image's first diamond should display
                if (index == 0 && index == currentIndex - 1) {
                    triangles[i].setShowAll(true);
                } else {
                    triangles[i].setShowAll(false);
                }

                index--;
                i--;
            }

            int j = 2;
            // update current and next imageViews
            index = currentIndex;

            while (index < photos.size() && index <= currentIndex + 2) {
                triangles[j].reset();
                Glide.clear(triangles[j]);

                // The flag is cleared after the first pass of this loop, so only slot 2 of the
                // very first non-empty load crossfades and gets a PhotoLoadListener.
                if (firstLoad) {
                    Glide.with(getContext()).load(photos.get(index).getPictureUri().toString()).centerCrop()
                            .crossFade(600).override((int) pageWidth / 2, (int) pageHeight / 2)
                            .listener(new PhotoLoadListener(this))
                            .into(triangles[j]);
                } else {
                    Glide.with(getContext()).load(photos.get(index).getPictureUri().toString())
                            .centerCrop()
                            .override((int) pageWidth / 2, (int) pageHeight / 2)
                            .into(triangles[j]);
                }
                // first image's first diamond should display
                if (index == 0 && index == currentIndex) {
                    triangles[j].setShowAll(true);
                } else {
                    triangles[j].setShowAll(false);
                }

                index++;
                j++;
                firstLoad = false;
            }

            // make all of the triangles visible
            for (int k = 0, len = pageCount; k < len; k++) {
                // Every slot is made visible and given its fixed position 0–4, whether or not it
                // received a photo above.
                triangles[k].setVisibility(View.VISIBLE);

                if (k == 0) triangles[0].setPagePosition(0);
                else if (k == 1) triangles[1].setPagePosition(1);
                else if (k == 2) triangles[2].setPagePosition(2);
                else if (k == 3) triangles[3].setPagePosition(3);
                else if (k == 4) triangles[4].setPagePosition(4);
            }

            // if current is the last or the second last image, update last or second last imageView
            if (currentIndex == photos.size() - 1 ||
                    currentIndex == photos.size() - 2) {
                // Here j is one past the last filled slot. With 10 photos, currentIndex 9 gives j
                // = 3, hiding slots 3–4; currentIndex 8 gives j = 4, hiding slot 4.
                for (int k = 0; k < j; k++) {
                    triangles[k].setVisibility(View.VISIBLE);
                }
                // clean up ImageViews that draw nothing
                for (int k = j, len = pageCount; k < len; k++) {
                    triangles[k].setVisibility(View.GONE);
                    Glide.clear(triangles[k]);
                }
            }

            // if current is the first image, remove previous ImageView
            if (currentIndex == 0) {
                // Nothing was loaded into slots 0–1 for the first photo, so their images are
                // cleared, though they stay visible.
                Glide.clear(triangles[0]);
                Glide.clear(triangles[1]);
            }
        } else {
            // A null or empty list hides and clears all five slots.
            for (int k = 0, len = pageCount; k < len; k++) {
                triangles[k].setVisibility(GONE);
                Glide.clear(triangles[k]);
            }
        }
    }

    private void endDrag() {
        // With no tracked pointer, a later ACTION_MOVE in onTouchEvent finds index -1 and stops.
        activePointerId = -1;
        resetTouch();
    }

    private void resetTouch() {
        dragging = false;
        ignoreTouch = false;
        if (velocityTracker != null) {
            // The next touch event obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    final void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }

        scrollState = newState;
    }

    /**
     * Gives pageWidth and pageHeight values before the first onMeasure, e.g. width 1080 and ratio
     * 1.6 give pageHeight 675 and, by default, triangleWidth 180.
     */
    void init() {
        final Context context = getContext();
        final float density = context.getResources().getDisplayMetrics().density;
        pageWidth = getResources().getDisplayMetrics().widthPixels;
        pageHeight = (int) (pageWidth / aspectRatio);
        if (triangleWidth == 0) triangleWidth = (int) (pageWidth / 6f);

        spring = springSystem.createSpring();
        spring.addListener(springListener);
        // Clamping stops the spring at its end value instead of overshooting past minOffset or
        // maxOffset.
        spring.setOvershootClampingEnabled(true);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        flingDistance = (int) (400 * density);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        pageMargin = (int) (16 * density);

        // add five TriangleImageViews to the ViewPager
        for (int i = 0; i < pageCount; i++) {
            TriangleImageView view = new TriangleImageView(context);
            triangles[i] = view;
            triangles[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            triangles[i].setInitTriangleWidth(triangleWidth);
            triangles[i].setInitTriangleAspectRatio(initAspectRatio);
            addView(triangles[i]);
        }
    }

    public void setPhotos(List<PictureModel> listPhotos) {
        // Keeps the caller's list reference and restarts at the first photo.
        this.photos = listPhotos;
        this.currentIndex = 0;
        updateImages();
    }

    /**
     * Hit-tests down the tree under (x, y), topmost child first, converting the point into each
     * child's coordinates. checkV is false for the first call, so the pager itself is not counted.
     * A finger moving right (dx > 0) asks whether content can scroll in direction -dx.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                final int l = child.getLeft();
                final int r = child.getRight();
                final int t = child.getTop();
                final int b = child.getBottom();
                if (x + scrollX >= l && x + scrollX < r && y + scrollY >= t
                        && y + scrollY < b
                        && canScroll(child, true, dx,
                        x + scrollX - l,
                        y + scrollY - t)) {
                    return true;
                }
            }
        }

        return checkV && ViewCompat.canScrollHorizontally(v, -dx);
    }

    public float getPageSpan() {
        // Since pageHeight ≈ pageWidth / aspectRatio, this is about 2 × pageWidth − 2 ×
        // triangleWidth: 1080 + 675 × 1.6 − 360 = 1800.
        return pageWidth + pageHeight * aspectRatio - triangleWidth * 2;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Callers pass -dx, so a rightward finger asks direction < 0 and is refused at index 0,
        // and a leftward one is refused at the last photo. Fewer than two photos refuses both.
        if (photos == null || photos.isEmpty()) {
            return false;
        } else {
            if (photos.size() == 1) {
                return false;
            } else if (photos.size() > 1) {
                if (direction > 0 && currentIndex == photos.size() - 1) {
                    return false;
                } else if (direction < 0 && currentIndex == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the spring that onDetachedFromWindow destroyed, with the same listener and
        // clamping.
        if (spring == null) {
            spring = springSystem.createSpring();
            spring.addListener(springListener);
            spring.setOvershootClampingEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spring != null) {
            spring.destroy();
            spring = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The mask strips the pointer-index bits, so POINTER_UP is recognised for any finger.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Ending the gesture resets the flags but never steals it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            endDrag();
            return false;
        }

        // Mid-gesture, an earlier decision to drag or to ignore is reused without measuring again.
        if (action != MotionEvent.ACTION_DOWN) {
            if (dragging) {
                return true;
            } else if (ignoreTouch) {
                return false;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content
                    // we're interested in. Ignore all movement.
                    break;
                }

                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float dx = x - lastMotionX;
                final float xDiff = Math.abs(dx);
                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float yDiff = Math.abs(y - lastMotionY);

                // The gesture goes to the child when it is not an edge drag and either something
                // under the finger can scroll that way or the pager has no page in that direction.
                if (dx != 0 && !isEdgeDrag(lastMotionX, dx)
                        && (canScroll(this, false, (int) dx, (int) x, (int) y)
                        || !canScrollHorizontally((int) -dx))) {
                    // Nested view has scrollable area under this point. Let it
                    // be handled there.
                    lastMotionX = x;
                    lastMotionY = y;
                    ignoreTouch = true;
                    return false;
                }

                // A drag needs horizontal travel beyond the slop and more than twice the vertical
                // travel. With slop 24, dx 30 and dy 10 start a drag, but dy 16 does not, since 15
                // < 16.
                if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                    dragging = true;
                    requestDisallowIntercept(true);
                    setScrollState(1);
                    lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
                    lastMotionY = y;
                } else if (yDiff > touchSlop) {
                    // The finger has moved enough in the vertical
                    // direction to be counted as a drag... abort
                    // any attempt to drag horizontally, to work correctly
                    // with children that have scrolling containers.
                    ignoreTouch = true;
                }
                // The position follows the finger for the next move.
                if (dragging) {
                    // Scroll to follow the motion event
                    lastMotionX = x;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                lastMotionX = initialMotionX = event.getX();
                // ACTION_DOWN always refers to pointer index 0, so both the last and initial
                // positions start here.
                lastMotionY = initialMotionY = event.getY();
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                ignoreTouch = false;

                if (scrollState == 2) {
                    dragging = false;
                } else {
                    dragging = false;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every intercepted event, including DOWN, feeds the tracker, so velocity covers the whole
        // gesture.
        velocityTracker.addMovement(event);

        // Returning true takes over the gesture: children receive CANCEL and later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        for (int i = 0; i < pageCount; i++) {
            // All five slots get the full bounds, stacked at the same spot.
            triangles[i].layout(0, 0, 0 + width, 0 + height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pageWidth  = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; height follows width, e.g. 1080 / 1.6 → 675.
        pageHeight = (int) (pageWidth / aspectRatio);

        for (int i = 0; i < pageCount; i++) {
            triangles[i].measure(
                    MeasureSpec.makeMeasureSpec((int) pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) pageHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension((int) pageWidth, (int) pageHeight);

        // Recomputed on every measure, because the span depends on the measured width.
        minOffset = -(getPageSpan() / pageWidth);
        maxOffset = -minOffset;
        edgeSize = Math.min(getMeasuredWidth() / 10, pageMargin);
    }

    /**
     *
     * 1. 记录触屏相关信息;
     * 2. Fling 或 达到 1/3 划出, 记录离开方向, 并设置对应的 spring 的释放位置, 改变页面状态为 OUT_LEFT/OUT_RIGHT, 并结束它; 否则设置为回弹.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Fed here too, because events can reach this method without passing through
            // interception.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event); // calculate speed

        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = initialMotionX = event.getX();
                lastMotionY = initialMotionY = event.getY();
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                break;

            // if finger does not leave the screen
            case MotionEvent.ACTION_MOVE: {
                /**
                 * Not dragging 状态 ==> 检查最小滑动距离
                 *
                 * Not dragging || dragging 最后都会执行 ==> 获取位置, 根据位置改变 spring 释放位置
                 */

                if (!dragging) {
                    final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                    // -1 means no tracked pointer, e.g. after endDrag, so the gesture is dropped.
                    if (pointerIndex == -1) {
                        endDrag();
                        break;
                    }

                    final float x = MotionEventCompat.getX(event, pointerIndex);
                    final float xDiff = Math.abs(x - lastMotionX);
                    float y = MotionEventCompat.getY(event, pointerIndex);
                    final float yDiff = Math.abs(y - lastMotionY);
                    final float dx = x - lastMotionX;

                    // Unlike interception, only the page boundary is checked here, not nested
                    // scrollers.
                    if (dx != 0 && !canScrollHorizontally((int) -dx)) {
                        // No more pages in this direction.
                        lastMotionX = x;
                        lastMotionY = y;
                        ignoreTouch = true;
                        return false;
                    }

                    // 檢查是否可以開始滑動
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        dragging = true;
                        requestDisallowIntercept(true);

                        // The reference moves slop pixels toward the finger, so the spring does
                        // not jump by the full slop. With initial 100, x 140 and slop 24, both
                        // positions become 124, and a move to 150 gives (150 − 124) / pageWidth.
                        final float newX = x - initialMotionX > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;

                        lastMotionX = newX;
                        initialMotionX = newX;
                        lastMotionY = y;

                        setScrollState(1);

                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                    }
                }
                // Not else! Note that dragging can be set above.
                if (dragging) {
                    // Scroll to follow the motion event
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                    final float x = MotionEventCompat.getX(event, activePointerIndex);
                    final float deltaX = lastMotionX - x;

                    // deltaX is measured from the previous event, so a step of one pixel or less
                    // leaves the spring where it is.
                    if (Math.abs(deltaX) > 1) { // ignore tiny movements
                        // Offset in page widths, e.g. 270px on 1080 → 0.25; setAtRest keeps the
                        // spring from animating while the finger holds it.
                        float springPosition = (x - initialMotionX) / pageWidth;
                        spring.setCurrentValue(springPosition).setAtRest();
                    }

                    lastMotionX = x;
                }

                break;
            }

            // if finger leaves screen
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = this.velocityTracker;

                /* 若达到滑动 1/3 则意味着滑动透出 */
                if (dragging) {
                    // Units are pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);

                    // A fling wins over distance; a positive (rightward) velocity sends the page
                    // OUT_RIGHT toward maxOffset.
                    if (Math.abs(initialVelocity) > flingDistance) {
                        if (initialVelocity > 0) {
                            state = PageState.OUT_RIGHT;
                            spring.setEndValue(maxOffset);
                        } else {
                            state = PageState.OUT_LEFT;
                            spring.setEndValue(minOffset);
                        }
                    } else if (lastMotionX - initialMotionX > pageWidth / 3) {
                        state = PageState.OUT_RIGHT;
                        spring.setEndValue(maxOffset);
                    } else if (lastMotionX - initialMotionX < -pageWidth / 3) {
                        state = PageState.OUT_LEFT;
                        spring.setEndValue(minOffset);
                    } else { // if not move enough, return to original position
                        state = PageState.MOVING;
                        spring.setEndValue(0);
                    }

                    // The spring now animates toward the chosen end value, and the touch state is
                    // cleared.
                    setScrollState(2);
                    endDrag();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag always springs back to 0.
                if (dragging) {
                    state = PageState.MOVING;
                    spring.setEndValue(0);
                    setScrollState(2);
                    endDrag();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, index);
                final float oldX = lastMotionX;
                // The new finger becomes the tracked one, with initialMotionX shifted by its jump
                // so the displacement continues: oldX 300 and a new finger at 450 add 150 to
                // initialMotionX.
                initialMotionX = initialMotionX - (oldX - x);
                lastMotionX = x;
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                // Reads the position of whichever pointer is now tracked, after handlePointerUp
                // may have switched it.
                lastMotionX = MotionEventCompat.getX(event, MotionEventCompat.findPointerIndex(event, activePointerId));
                break;
        }

        // Always consuming keeps the rest of the gesture's events coming to this view.
        return true;
    }

}
