/*
 * Connects MineDailyFragment's refresh layout, recycler and empty-state stub fields to the views
 * found in source, failing with the quoted field name when an id is missing. unbind nulls the same
 * fields so the fragment drops its view references.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineDailyFragment$$ViewBinder<T extends MineDailyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The stub is bound here but inflated only later, in showEmptyView.
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mViewStubCompat'");
    target.mViewStubCompat = finder.castView(view, R.id.empty_view_stub, "field 'mViewStubCompat'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewStubCompat = null;
  }
}
