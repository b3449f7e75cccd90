/*
 * Binds DesignerFragment's empty view, list and refresh layout by id from the given source, and
 * nulls them on unbind; the fragment's code that touches these fields must run between the two
 * calls.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class DesignerFragment$$ViewBinder<T extends DesignerFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mEmptyViewLL = finder.findRequiredView(source, R.id.layout_empty_rl, "field 'mEmptyViewLL'");
    // The recycler and the refresh layout are cast to their field types; the empty view stays a
    // plain View.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mPTRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.pt_refresh_layout, "field 'mPTRefreshLayout'"), R.id.pt_refresh_layout, "field 'mPTRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mEmptyViewLL = null;
    target.mRecyclerView = null;
    target.mPTRefreshLayout = null;
  }
}
