/*
 * Binds the recycler_view view of a DesignerArticleFragment to its mRecyclerView field through the
 * Finder, which raises an error naming the field if the view is missing; unbind clears that field
 * again.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DesignerArticleFragment$$ViewBinder<T extends DesignerArticleFragment>
        implements ButterKnife.ViewBinder<T> {

    public DesignerArticleFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view,
                "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
