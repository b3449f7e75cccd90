/*
 * Connects MineCollectionsActivity's tab, back and pager fields to their views. bind looks up each
 * id in source, casts it to the field's type and stores it. unbind clears the same three fields so
 * the target no longer holds the views.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineCollectionsActivity$$ViewBinder<T extends MineCollectionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackBtn'");
    // mBackBtn is a plain View, so it needs no cast.
    target.mBackBtn = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mBackBtn = null;
    target.mViewPager = null;
  }
}
