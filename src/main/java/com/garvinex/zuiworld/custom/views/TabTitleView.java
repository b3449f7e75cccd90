/*
 * Tab title: a centred text view whose scale and alpha follow the tab strip's scroll progress.
 * setTitle snaps the text to the selected look (full size, opaque) or the unselected look (scale
 * 0.85, alpha 0.35). onScrollProgress moves between those two looks as a page scroll heads toward
 * or away from this tab.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

/**
 * Description : Tab的title View
 */

public class TabTitleView extends FrameLayout implements RecyclerTabIndicator.ScrollProgressListener {
    /**
     * Scale of an unselected title; 1 is the selected size.
     */
    private float scale = 0.85f;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private final TextView titleView = new ZUINormalTextView(getContext());


    public TabTitleView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TabTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.discovery_tab_title_text_size));
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        addView(titleView);

        LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centring inside the FrameLayout keeps the scaled text around the middle of the tab.
        layoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(layoutParams);

    }

    @Override
    public void onScrollProgress(float progress, boolean isCurrentTab) {
        // With isCurrentTab true, progress 0 → 1 shrinks the title from 1 to scale and fades
        // alpha from 1 to 0.35. Otherwise the reverse happens. Both endpoints match setTitle.
        // Example: progress 0.5 gives scale 0.925 and alpha 0.675.
        if (isCurrentTab) {
            float selectedScale = 1.0f - (1 - scale) * progress;
            titleView.setScaleY(selectedScale);
            titleView.setScaleX(selectedScale);
            titleView.setAlpha(1f - 0.65f * progress );
        } else {
            float unselectedScale = scale + (1 - scale) * progress;
            titleView.setScaleY(unselectedScale);
            titleView.setScaleX(unselectedScale);
            titleView.setAlpha(1.0f -  (1 - progress ) * 0.65f);
        }

    }


    /**
     * Applies the resting look at once, with no animation, for a tab that is not being scrolled.
     */
    public void setTitle(String title, boolean isSelected) {
        titleView.setText(title);
        if (isSelected) {
            titleView.setAlpha(1.0f);
            titleView.setScaleX(1.0f);
            titleView.setScaleY(1.0f);
        } else {
            titleView.setAlpha(0.35f);
            titleView.setScaleX(scale);
            titleView.setScaleY(scale);
        }
    }
}
