/*
 * Connects the order list screen's five view fields to the views with matching ids in the source,
 * and clears them again on unbind. The activity's code that reads those fields depends on bind
 * having run first. Each lookup is required, so a layout lacking any of these ids makes bind fail,
 * with the quoted field name in the error.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineOrderListActivity$$ViewBinder<T extends MineOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
    target.mNetworkEmptyViewStub = finder.castView(view, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulls each field that bind set, so the activity keeps no view references once its views are
   * released.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mEmptyViewStub = null;
    target.mNetworkEmptyViewStub = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
