/*
 * Looks up the tab indicator and view pager by id in the source and stores them in the fragment's
 * fields, and unbind sets both fields back to null.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class DiscoverFragment$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.view.DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the quoted field in its message, and
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_tab_indicator, "field 'mRecyclerTabIndicator'");
    target.mRecyclerTabIndicator = finder.castView(view, R.id.recycler_tab_indicator, "field 'mRecyclerTabIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerTabIndicator = null;
    target.mViewPager = null;
  }
}
