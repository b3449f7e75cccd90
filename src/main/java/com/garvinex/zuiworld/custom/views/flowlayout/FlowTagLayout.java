/*
 * Builds one child view per adapter position, each with its click wired to onTagClick, and
 * rebuilds them all when the adapter reports a change through the registered observer. The checked
 * state lives in the checked array, keyed by position and kept apart from the views.
 * refreshTagStates copies it onto child i, which relies on child index matching adapter position.
 * onMeasure and onLayout walk the children with the same wrap rule, so the measured height matches
 * the rows placed. setAdapter must run before anything triggers reloadTags, which reads adapter.
 */
package com.garvinex.zuiworld.custom.views.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's tags out in rows that wrap. In single checked mode (1) a tap checks that tag
 * and unchecks the others, or unchecks it when it was checked; disabled tags take no taps.
 * getBooleanArray holds every position in order, true for the checked ones.
 */
public class FlowTagLayout extends ViewGroup {
    /**
     * Any other mode, including the default 0, makes taps do nothing.
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private TagAdapter<?> adapter;
    private final SparseBooleanArray checked = new SparseBooleanArray();
    private int tagCheckedMode;
    private OnTagSelectListener onTagSelectListener;
    private final int spacing;
    /**
     * Fires on notifyDataSetChanged, for example from TagAdapter.setEnabledStates, and rebuilds
     * every tag.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp gap, used both between tags in a row and between rows.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public SparseBooleanArray getBooleanArray() {
        // Returns the live array, so later taps change what the caller holds.
        return checked;
    }

    public void setAdapter(TagAdapter<?> adapter, int selectedIndex) {
        // Unregisters from the previous adapter so its changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // The checked state starts over with each adapter; a selectedIndex below 0 leaves nothing
        // checked.
        checked.clear();
        if (selectedIndex >= 0) {
            checked.put(selectedIndex, true);
        }
        reloadTags();
    }

    private void reloadTags() {
        // All views are removed and made again, so getView never receives a convertView.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Writing each position's own value back gives every position an entry (false when
            // absent), which is why getBooleanArray holds every position. A checked position stays
            // checked across a reload.
            checked.put(i, checked.get(i));
            View tag = adapter.getView(i, null, this);
            // A disabled tag is greyed in refreshTagStates, and onTagClick checks isEnabled again.
            tag.setEnabled(adapter.isEnabled(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
        refreshTagStates();
    }

    private void onTagClick(int position) {
        if (tagCheckedMode != FLOW_TAG_CHECKED_SINGLE || !adapter.isEnabled(position)) {
            return;
        }
        // With tags 0 to 3 and tag 1 checked, tapping 2 clears all, sets 2, and the listener gets
        // [2]. Tapping 2 again finds wasChecked true, leaves all false, and the listener gets [].
        boolean wasChecked = checked.get(position);
        for (int i = 0; i < checked.size(); i++) {
            checked.put(checked.keyAt(i), false);
        }
        checked.put(position, !wasChecked);
        refreshTagStates();
        if (onTagSelectListener != null) {
            List<Integer> selected = new ArrayList<>();
            // SparseBooleanArray keys run in ascending order, so the list is sorted.
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    selected.add(checked.keyAt(i));
                }
            }
            onTagSelectListener.onTagSelected(this, selected);
        }
    }

    private void refreshTagStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean on = checked.get(i);
            tag.setSelected(on);
            // A checked tag is dark with white text. An unchecked tag is light with dark text, or
            // paler text when disabled. Only a TextView gets its text colour changed.
            tag.setBackgroundColor(on ? 0xFF212121 : 0xFFEEEEEE);
            if (tag instanceof TextView) {
                ((TextView) tag).setTextColor(on ? 0xFFFFFFFF : tag.isEnabled() ? 0xFF212121 : 0xFFBDBDBD);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available width excludes padding, so x counts from 0 here. onLayout counts from
        // paddingLeft against r - l - paddingRight, so the two tests agree.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a first tag on its row even when it is wider than the row. With maxWidth
            // 300, spacing 16 and three 120 px tags, x goes 0, 136, 272; the third tag gives 272 +
            // 120 > 300 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Rows above plus the last row's height plus vertical padding. resolveSize fits this to
        // the height spec.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The same wrap rule as onMeasure, shifted by paddingLeft. Each row's height is its
            // tallest tag, and the tags are placed at the row's top.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
