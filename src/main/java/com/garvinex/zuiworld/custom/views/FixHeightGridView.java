/*
 * GridView that measures itself with an AT_MOST height that has almost no limit. As a result it
 * takes the full height of all its rows.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.dodola.rocoo.Hack;

public class FixHeightGridView extends GridView{

    public FixHeightGridView(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FixHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){}

    // 以最大高度测量，显示全部内容
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, since the top two
        // bits hold the mode.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }

}
