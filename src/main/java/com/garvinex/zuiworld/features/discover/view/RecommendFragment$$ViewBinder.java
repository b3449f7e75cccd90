/*
 * Binds RecommendFragment's empty-view stub, refresh layout and recycler view from the layout into
 * its package-visible fields, and clears them again on unbind. ButterKnife's findRequiredView
 * fails with the quoted field description when an id is absent from the layout.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulling the fields stops the fragment from holding views of a destroyed hierarchy.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewStub = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
