/*
 * Wires ShoppingDialog's four view fields to views found by id, using checked casts. A missing or
 * mistyped view fails during bind with the field's name in the message, and unbind nulls all four
 * again.
 */
package com.garvinex.zuiworld.features.product.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class ShoppingDialog$$ViewBinder<T extends ShoppingDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.add_wish_txt, "field 'mAddWishTxt'");
    target.mAddWishTxt = (TextView) finder.castView(view, R.id.add_wish_txt, "field 'mAddWishTxt'");
    view = (View) finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = (TextView) finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = (View) finder.findRequiredView(source, R.id.shop_type_box, "field 'mShopTypeBox'");
    target.mShopTypeBox = (LinearLayout) finder.castView(view, R.id.shop_type_box, "field 'mShopTypeBox'");
    view = (View) finder.findRequiredView(source, R.id.reference_price_txt, "field 'mReferencePriceTxt'");
    target.mReferencePriceTxt = (TextView) finder.castView(view, R.id.reference_price_txt, "field 'mReferencePriceTxt'");
  }

  @Override
  public void unbind(T target) {
    // These four fields are the ones set in bind. Adding a binding means clearing it here too, or
    // the dialog keeps the view after unbind.
    target.mAddWishTxt = null;
    target.mNameTxt = null;
    target.mShopTypeBox = null;
    target.mReferencePriceTxt = null;
  }
}
