/*
 * Butter Knife binder for OnlineShopFragment: bind finds the required recycler_view in source and
 * assigns it, cast, to mRecyclerView, and unbind sets that field back to null.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OnlineShopFragment$$ViewBinder<T extends OnlineShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
