/*
 * Binds the five DailyFragment views by resource id after the layout is inflated, and clears the
 * same fields on unbind. findRequiredView fails when an id is absent from the layout. castView
 * converts the found view to the field's declared type for the stub, the loading view and the
 * stack view, while the two plain View fields are assigned directly.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DailyFragment$$ViewBinder<T extends com.garvinex.zuiworld.features.daily.view.DailyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.loading_view_box, "field 'mLoadingViewBox'");
    target.mLoadingViewBox = view;
    view = finder.findRequiredView(source, R.id.stack_loading_view, "field 'mStackCardLoadingView'");
    target.mStackCardLoadingView = finder.castView(view, R.id.stack_loading_view, "field 'mStackCardLoadingView'");
    view = finder.findRequiredView(source, R.id.stack_view, "field 'mStackView'");
    target.mStackView = finder.castView(view, R.id.stack_view, "field 'mStackView'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'mLoadMoreView'");
    target.mLoadMoreView = view;
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewStub = null;
    target.mLoadingViewBox = null;
    target.mStackCardLoadingView = null;
    target.mStackView = null;
    target.mLoadMoreView = null;
  }
}
