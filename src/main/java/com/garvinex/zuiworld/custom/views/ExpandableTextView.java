/*
 * Collapsible text block that clips its content to a line limit and animates between the clipped
 * and full height when the text, the arrow button or the label is clicked. Style attributes are
 * read in the constructors, and the three child views are looked up by id once inflation finishes.
 * After setText sets needsMeasure, the next onMeasure measures the full text; only if it has more
 * lines than maxCollapsedLines does it record fullTextHeight and collapsedHeight and show the
 * toggles. onClick reads those heights to build an ExpandAnimation, which resizes the whole view
 * frame by frame. The listener is told the new state only when the animation ends.
 */
package com.garvinex.zuiworld.custom.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

/**
 * 可展开文本框
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener{

    private static final int MAX_COLLAPSED_LINES =  8;//最大折叠行数，超过折叠行数就显示折叠/展开按钮
    private static final int DEFAULT_ANIM_DURATION = 300;//点击动画时长（300ms）
    private static final float DEFAULT_ANIM_ALPHA = 0.7f;//文字透明度
    private static final String TAG = ExpandableTextView.class.getSimpleName();

    private Drawable expandDrawable;//展开图标
    private Drawable collapseDrawable;//折叠图标

    private String expandText;//展开文字
    private String collapseText;//折叠文字

    protected TextView toggleTextView;//折叠/展开文字 控件

    protected TextView contentTextView;//文本框控件

    protected ImageButton toggleButton;//折叠/展开按钮

    //当前文本框是展开还是折叠
    private boolean collapsed = true;

    //当前折叠行数
    private int maxCollapsedLines;

    private int animationDuration;//动画时长
    private float minAlpha;//文字透明度
    private int heightOffset;//控件高度与文本框高度之差
    private int fullTextHeight;//全文高度
    private int collapsedHeight;//折叠高度
    /**
     * Set in onClick and cleared when the animation ends; while true, onInterceptTouchEvent takes
     * every touch away from the children.
     */
    private boolean animating;//是否正在执行动画

    private SparseBooleanArray expandStates;//数组保存当前可折叠view的状态
    private int position;//折叠view位置
    /**
     * Set by setText and cleared by the first onMeasure that runs while the view is not GONE, so
     * line counting is redone once per new text.
     */
    private boolean needsMeasure = false;//是否需要重新测量

    private OnExpandStateChangeListener expandStateListener;//状态监听


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取文本框显示全部行时的高度（含内边距）
     */
    private static int getTextViewHeight(TextView textView) {
        // getLineTop(lineCount) is the bottom of the last line, so this is the full text height
        // however maxLines is set; it needs a non-null layout, which is why it is only called
        // after super.onMeasure.
        Layout layout = textView.getLayout();
        int desired = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return desired + padding;
    }

    private static boolean isHoneycombOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 按系统版本获取Drawable
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getCompatDrawable(Context ctx, int res) {
        final Resources resources = ctx.getResources();
        return isLollipopOrLater() ? resources.getDrawable(res, ctx.getTheme()) : resources.getDrawable(res);
    }

    /**
     * 设置内容控件的透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        // Before Honeycomb there is no View.setAlpha, so a zero-length AlphaAnimation that fills
        // after holds the alpha instead.
        if (isHoneycombOrLater()) {
            v.setAlpha(alpha);
        } else {
            final AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
            anim.setDuration(0);
            anim.setFillAfter(true);
            v.startAnimation(anim);
        }
    }

    /**
     * 实例化控件
     */
    private void initViews() {

        // The inflated layout must contain children with these three ids; they are looked up once
        // here and used without null checks everywhere else.
        contentTextView = (TextView) findViewById(R.id.expandable_text);//内容

        contentTextView.setOnClickListener(this);

        toggleButton = (ImageButton) findViewById(R.id.expand_collapse);//按钮

        toggleTextView = (TextView) findViewById(R.id.expand_collapse_txt);//文字


        // The label is hidden only when both strings are empty; if just one is set it stays
        // visible.
        if (TextUtils.isEmpty(expandText) && TextUtils.isEmpty(collapseText)) {
            toggleTextView.setVisibility(GONE);
        }
        // When collapsed is true, onMeasure clips the text to maxCollapsedLines and this icon is
        // shown.
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        toggleTextView.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

    }

    /**
     * 初始化参数
     */
    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index, so the indexes must match the order of the entries in the
        // ExpandableTextView styleable.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ExpandableTextView);

        //最大行数
        maxCollapsedLines = typedArray.getInt(0, MAX_COLLAPSED_LINES);
        //动画时长
        animationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        //透明度
        minAlpha = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA);
        //展开显示的按钮
        expandDrawable = typedArray.getDrawable(3);
        //折叠显示的按钮
        collapseDrawable = typedArray.getDrawable(4);

        collapseText = typedArray.getString(5);
        expandText = typedArray.getString(6);

        // If a drawable attribute is missing, the built-in arrow icons are used, so both drawables
        // are never null afterwards.
        if (expandDrawable == null) {
            expandDrawable = getCompatDrawable(getContext(), R.drawable.ic_expand_more_black_12dp);
        }

        if (collapseDrawable == null) {
            collapseDrawable = getCompatDrawable(getContext(), R.drawable.ic_expand_less_black_12dp);
        }

        typedArray.recycle();

        //设置竖直显示
        setOrientation(VERTICAL);

        // The view stays hidden until setText gets non-empty text, and onMeasure skips line
        // counting while it is GONE.
        setVisibility(GONE);
    }

    /**
     * @return 返回内容字符串
     */
    public CharSequence getText() {
        // Before inflation finishes there is no content view, so an empty string is returned
        // instead of null.
        return contentTextView == null ? "" : contentTextView.getText();
    }

    @Override
    public void onClick(final View view) {

        // The button is VISIBLE only after onMeasure finds more lines than the limit, so clicks on
        // short text do nothing.
        if (toggleButton.getVisibility() != View.VISIBLE) {
            return;
        }

        //切换状态
        collapsed = !collapsed;

        //设置箭头文字
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        toggleTextView.setText(collapsed ? expandText : collapseText);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        Animation animation;

        // collapsedHeight was measured with the text clipped, so this branch shrinks the view back
        // to the clipped height.
        if (collapsed) {
            // Collapsing goes from the current height back to the height recorded while the text
            // was clipped.
            animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), collapsedHeight);
        } else {
            // Expanding adds the hidden text height to the current height: view 300, content 240,
            // full text 500 gives a target of 300 + 500 - 240 = 560.
            animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), getHeight() + fullTextHeight - contentTextView.getHeight());
        }

        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The text is dimmed to minAlpha at the start, and applyTransformation then brings
                // it back to fully opaque.
                setViewAlpha(contentTextView, minAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final height has already been written into the layout params, so removing
                // the fill-after animation does not change the size.
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(contentTextView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Removes any animation still attached to the view before the new one starts.
        clearAnimation();

        startAnimation(animation);
    }


    //加载完毕后调用，要对children进行初始化后才可以对其进行相关操作
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    //动画期间拦截子控件的触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    //测量时调用
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只在设置文本后且控件可见时重新计算折叠状态
        if (!needsMeasure || getVisibility() == GONE) {
            // The old measurement is reused until setText asks for a new one, so the clip and the
            // toggles stay as they are between texts.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        //按钮&文字不可见
        toggleButton.setVisibility(GONE);
        toggleTextView.setVisibility(GONE);

        //文本框最大行数
        contentTextView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取行数
        final int lineCount = contentTextView.getLineCount();

        // With text at or under the limit the toggles stay GONE and no heights are recorded.
        if (lineCount <= maxCollapsedLines) {
            return;
        }

        fullTextHeight = getTextViewHeight(contentTextView);//获得全文高度

        // The text is clipped only in the collapsed state; text set while expanded stays
        // unclipped.
        if (collapsed) {
            contentTextView.setMaxLines(maxCollapsedLines);
        }

        toggleButton.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(expandText) || !TextUtils.isEmpty(collapseText)) {
            toggleTextView.setVisibility(VISIBLE);//按钮(箭头 & 文字)都可见
        }

        // Re-measure with new setup
        //重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // Posted because getHeight is only valid after layout; heightOffset is the space taken
            // by the toggle row and the padding, which ExpandAnimation subtracts when it sizes the
            // text.
            contentTextView.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    heightOffset = getHeight() - contentTextView.getHeight();
                }
            });

            // The second measure ran with the text clipped, so this is the height that collapsing
            // animates back to.
            collapsedHeight = getMeasuredHeight();
        }
    }

    //设置展开状态监听
    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    //竖直模式
    @Override
    public void setOrientation(int orientation) {
        // Only HORIZONTAL is refused; any other value is passed on to LinearLayout.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException(
                    "ExpandableTextView only supports Vertical Orientation.");
        }
        // 不支持水平显示
        super.setOrientation(orientation);
    }


    //设置文本，并在下次测量时重新计算是否需要折叠；文本为空时隐藏控件
    public void setText(CharSequence text) {
        // The flag is set before the text changes, so the measure pass that the new text triggers
        // sees it.
        needsMeasure = true;
        contentTextView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 展开回调接口
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView 自定义的控件
         * @param isExpanded 当前控件展开关闭状态
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * 展开时动画控制
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View v, int start, int end) {
            view = v;
            startHeight = start;
            endHeight = end;
            setDuration(animationDuration);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the two heights: start 300, end 560, interpolatedTime 0.5 gives
            // 430.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Subtracting heightOffset leaves room for the toggle row, so the text grows only into
            // the space the frame adds.
            contentTextView.setMaxHeight(newHeight - heightOffset);
            // minAlpha 为 1 时无需改变透明度
            if (Float.compare(minAlpha, 1.0f) != 0) {
                setViewAlpha(contentTextView, minAlpha + interpolatedTime * (1.0f - minAlpha));
            }
            // Writing the layout height and requesting layout on each frame is what resizes the
            // view; willChangeBounds returning true matches this.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
