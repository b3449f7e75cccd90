package com.zuimeia.ui.stack.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Stand-in for the maker's card-stack view holder (com.zuimeia.ui, no artifact): one card view.
 */
public class StackViewHolder {
    public final View itemView;

    public StackViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** Lifts the card by its depth in the stack; the top card is the highest. */
    public void setElevation(float elevation) {
        ViewCompat.setElevation(itemView, elevation);
    }
}
