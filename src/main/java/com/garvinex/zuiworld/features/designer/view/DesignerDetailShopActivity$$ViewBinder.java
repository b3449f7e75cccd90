/*
 * Binds DesignerDetailShopActivity's three view fields by id from the given source and sets them
 * back to null on unbind; bind must run before the activity reads those fields.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class DesignerDetailShopActivity$$ViewBinder<T extends DesignerDetailShopActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mShopRootViewLL = finder.findRequiredView(source, R.id.root_ll, "field 'mShopRootViewLL'");
    // castView fits the required view to the field's declared type; mShopRootViewLL above is a
    // plain View, so it needs no cast.
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.mTabIndicator = finder.castView((View) finder.findRequiredView(source, R.id.layout_vp_indicator, "field 'mTabIndicator'"), R.id.layout_vp_indicator, "field 'mTabIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mShopRootViewLL = null;
    target.mViewPager = null;
    target.mTabIndicator = null;
  }
}
