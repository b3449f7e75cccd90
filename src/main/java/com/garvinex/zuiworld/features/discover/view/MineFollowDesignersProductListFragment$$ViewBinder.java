/*
 * Binds the list, the pull-to-refresh layout and the empty-state view stub to the fragment by id,
 * and unbind sets all three fields back to null.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class MineFollowDesignersProductListFragment$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.view.MineFollowDesignersProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three lookups are independent. Each fails at bind time if its id is missing from the
    // layout, naming the quoted field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyViewStub = null;
  }
}
