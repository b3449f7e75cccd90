/*
 * Binds the header row's image view for the offline shop adapter. bind looks up R.id.img_shop in
 * the source and stores it in shopImg, and unbind sets the field back to null.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OfflineShopAdapter$HeaderViewHolder$$ViewBinder<T extends OfflineShopAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView takes a description of the field so that a failed lookup can name the field
    // it was meant for.
    view = finder.findRequiredView(source, R.id.img_shop, "field 'shopImg'");
    target.shopImg = finder.castView(view, R.id.img_shop, "field 'shopImg'");
  }

  @Override public void unbind(T target) {
    target.shopImg = null;
  }
}
