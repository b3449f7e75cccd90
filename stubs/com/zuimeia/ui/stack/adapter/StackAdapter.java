package com.zuimeia.ui.stack.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's card-stack adapter (com.zuimeia.ui, no artifact): makes and binds the
 * cards a StackView shows.
 */
public abstract class StackAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract StackViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void onBindViewHolder(StackViewHolder holder, int position);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
