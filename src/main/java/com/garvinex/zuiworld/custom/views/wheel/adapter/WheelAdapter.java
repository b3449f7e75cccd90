/*
 * WheelView's setViewAdapter calls getView once per item with no cached view, so each item is
 * inflated and styled once; subclasses supply only the count and the text. The TextViews touched
 * by getView are gathered in itemViews so other code can restyle them later.
 */
package com.garvinex.zuiworld.custom.views.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items for a WheelView, inflated from itemResource; the text goes to the view with the id
 * set by setTextViewId (or the root when that is 0), in minTextSize sp and textColor; the wheel's
 * listeners restyle the current item (maxTextSize, selectedTextColor) while it scrolls. The item views made so far are kept for
 * getItemViews.
 */
public abstract class WheelAdapter {
    private final Context context;
    private final int itemResource;
    private int textViewId;
    private final int emptyPadding;
    /**
     * Holds minTextSize in sp, the size every item starts at.
     */
    private final int textSize;
    private final int textColor;
    private final ArrayList<View> itemViews = new ArrayList<>();

    public WheelAdapter(Context context, int itemResource, int textViewId, int emptyPadding,
                        int maxTextSize, int minTextSize, int selectedTextColor, int textColor) {
        this.context = context;
        this.itemResource = itemResource;
        this.textViewId = textViewId;
        this.emptyPadding = emptyPadding;
        this.textSize = minTextSize;
        this.textColor = textColor;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    public abstract int getItemCount();

    public abstract CharSequence getItemText(int index);

    public Object getItem(int index) {
        // By default the item is its text as a String; subclasses may return another object.
        return getItemText(index).toString();
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public View getView(int index, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // With id 0 the inflated root itself must be a TextView, since it is cast.
        TextView text = (TextView) (textViewId == 0 ? cachedView : cachedView.findViewById(textViewId));
        text.setText(getItemText(index));
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // emptyPadding above and below the text sets the row height that the wheel measures.
        text.setPadding(0, emptyPadding, 0, emptyPadding);
        // The list holds the TextViews, not the roots; the check keeps a reused view from being
        // listed twice.
        if (!itemViews.contains(text)) {
            itemViews.add(text);
        }
        return cachedView;
    }
}
