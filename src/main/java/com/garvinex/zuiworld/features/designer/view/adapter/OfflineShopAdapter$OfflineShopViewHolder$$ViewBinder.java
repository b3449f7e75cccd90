/*
 * Looks up the city, name and address text views of one offline shop row in the source and assigns
 * them to the holder's three fields. unbind nulls all three so the holder stops referencing the
 * row's views. Each pair of lines first requires the view by id and then casts it to the field's
 * declared type.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OfflineShopAdapter$OfflineShopViewHolder$$ViewBinder<T extends OfflineShopAdapter.OfflineShopViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The same id and description go to both findRequiredView and castView, so a missing view or a
    // view of the wrong type is reported under the field's name.
    view = finder.findRequiredView(source, R.id.text_shop_city, "field 'shopCityText'");
    target.shopCityText = finder.castView(view, R.id.text_shop_city, "field 'shopCityText'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'shopNameText'");
    target.shopNameText = finder.castView(view, R.id.text_shop_name, "field 'shopNameText'");
    view = finder.findRequiredView(source, R.id.text_shop_address, "field 'shopAddressText'");
    target.shopAddressText = finder.castView(view, R.id.text_shop_address, "field 'shopAddressText'");
  }

  @Override public void unbind(T target) {
    target.shopCityText = null;
    target.shopNameText = null;
    target.shopAddressText = null;
  }
}
