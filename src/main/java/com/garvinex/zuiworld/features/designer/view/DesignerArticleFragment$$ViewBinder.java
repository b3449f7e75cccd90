/*
 * Binds the single recycler view field of the designer article fragment by its integer id, and
 * unbind sets it back to null so the fragment stops holding that view.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DesignerArticleFragment$$ViewBinder<T extends DesignerArticleFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624092, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624092, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
