/*
 * Finds the single name text view of an online shop row by R.id.shop_name_txt, casts it and
 * assigns it to shopNameTxt. unbind nulls the field so the holder drops its reference to the view.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OnlineShopAdapter$OnlineShopViewHolder$$ViewBinder<T extends OnlineShopAdapter.OnlineShopViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_name_txt, "field 'shopNameTxt'");
    target.shopNameTxt = finder.castView(view, R.id.shop_name_txt, "field 'shopNameTxt'");
  }

  @Override public void unbind(T target) {
    target.shopNameTxt = null;
  }
}
