/*
 * Lets a presenter tell its view which adapter notification to issue: the type picks the kind, and
 * position and count say where the change is.
 */
package com.garvinex.zuiworld.base.mvp;

/**
 * A view that shows a presenter's list and is told which part of it changed.
 */
public interface AdapterDataObserver {

    enum ChangeType {
        DataSetChanged, ItemChanged, ItemRangeInsert, ItemInsert, ItemRemoved
    }

    void onDataChanged(ChangeType type, int position, int count);
}
