/*
 * Binds the six views of a MineDesignersActivity to its fields and clears them on unbind. Each
 * lookup requires the view to exist. Typed fields go through castView, while mBackBtn and
 * mEmptyViewLL keep the plain View. bind must run before the activity's initViews and
 * bindListeners use these fields.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

public class MineDesignersActivity$$ViewBinder<T extends MineDesignersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624169, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, 2131624169, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, 2131624068, "field 'mBackBtn'");
    target.mBackBtn = view;
    view = finder.findRequiredView(source, 2131624134, "field 'mEmptyViewLL'");
    target.mEmptyViewLL = view;
    view = finder.findRequiredView(source, 2131624135, "field 'mEmptyTipsText'");
    target.mEmptyTipsText = finder.castView(view, 2131624135, "field 'mEmptyTipsText'");
    view = finder.findRequiredView(source, 2131624085, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131624085, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624092, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624092, "field 'mRecyclerView'");
  }

  /**
   * Nulls the same six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTitleTxt = null;
    target.mBackBtn = null;
    target.mEmptyViewLL = null;
    target.mEmptyTipsText = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
