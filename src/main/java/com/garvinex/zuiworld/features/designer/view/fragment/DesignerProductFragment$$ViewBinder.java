/*
 * Binds the RecyclerView of a DesignerProductFragment from the source and nulls it on unbind. The
 * lookup is required, so a layout without recycler_view fails at bind time.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DesignerProductFragment$$ViewBinder<T extends DesignerProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
