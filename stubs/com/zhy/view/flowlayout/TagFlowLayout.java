package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib, not served by any registry): shows
 * its adapter's tag views in wrapping rows and reports the tapped one to its OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Tags are built once and a tap selects nothing; hongyang's TagFlowLayout also rebuilds when
     * its adapter reports changed data, and checks or unchecks the tapped tag.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, position, adapter.datas.get(position));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
