/*
 * Connects the wish-list activity's four view fields to its layout. bind finds each required view
 * by id in the source and stores it on the target, and unbind resets all four fields to null.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineWishListActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.mine.view.MineWishListActivity> implements ButterKnife.ViewBinder<T> {

  public  MineWishListActivity$$ViewBinder() {
if (Boolean.FALSE) { System.out.println(com.dodola.rocoo.Hack.class); };
}

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
    // Stored without castView, because the field's declared type is plain View.
    target.mEmptyViewLL = view;
    view = finder.findRequiredView(source, R.id.text_empty_tips, "field 'mEmptyTipsText'");
    target.mEmptyTipsText = finder.castView(view, R.id.text_empty_tips, "field 'mEmptyTipsText'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Mirrors bind field for field, so any later access to these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewLL = null;
    target.mEmptyTipsText = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
