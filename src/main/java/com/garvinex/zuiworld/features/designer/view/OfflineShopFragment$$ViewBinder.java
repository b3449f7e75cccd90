/*
 * Binds OfflineShopFragment's header title and recycler view by id from the given source, casting
 * each to its field type, and sets both back to null on unbind so the fragment no longer holds the
 * views.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class OfflineShopFragment$$ViewBinder<T extends OfflineShopFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mShopHeadTitleTxt = finder.castView((View) finder.findRequiredView(source, R.id.txt_shop_head_title, "field 'mShopHeadTitleTxt'"), R.id.txt_shop_head_title, "field 'mShopHeadTitleTxt'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mShopHeadTitleTxt = null;
    target.mRecyclerView = null;
  }
}
