/*
 * Binds the fourteen view fields of a shopping cart row holder to views in its inflated layout,
 * and clears them again. bind looks up each id under source, casts the view to the field's type
 * and assigns it to the target. unbind sets the same fields to null. ShoppingCartHolder's
 * constructor calls ButterKnife.bind, which uses this class for that holder type.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class ShoppingCartAdapter$ShoppingCartHolder$$ViewBinder<T extends ShoppingCartAdapter.ShoppingCartHolder> implements ButterKnife.ViewBinder<T> {
  public ShoppingCartAdapter$ShoppingCartHolder$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so nothing is ever printed; the statement only leaves a
    // reference to Hack in the constructor.
    if (Boolean.FALSE) System.out.println(Hack.class);
  }

  /**
   * T may be ShoppingCartHolder or any subclass of it; the Finder decides how ids are searched
   * under source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. findRequiredView throws an exception carrying the quoted field
    // description if the id is missing under source, and castView does the same if the view has a
    // different type. So the row layout must contain all fourteen ids with matching view classes.
    target.mCartHintTv = finder.<android.widget.TextView>castView((View) finder.findRequiredView(source, R.id.cart_hint_tv, "field 'mCartHintTv'"), R.id.cart_hint_tv, "field 'mCartHintTv'");
    target.mCartHintRl = finder.<android.widget.RelativeLayout>castView((View) finder.findRequiredView(source, R.id.cart_hint_rl, "field 'mCartHintRl'"), R.id.cart_hint_rl, "field 'mCartHintRl'");
    target.mCartProductNameZbtv = finder.<com.garvinex.zuiworld.custom.views.ZUIBoldTextView>castView((View) finder.findRequiredView(source, R.id.cart_product_name_zbtv, "field 'mCartProductNameZbtv'"), R.id.cart_product_name_zbtv, "field 'mCartProductNameZbtv'");
    target.mCartProductStyleZbtv = finder.<com.garvinex.zuiworld.custom.views.ZUINormalTextView>castView((View) finder.findRequiredView(source, R.id.cart_product_style_zbtv, "field 'mCartProductStyleZbtv'"), R.id.cart_product_style_zbtv, "field 'mCartProductStyleZbtv'");
    target.mCartPriceZbtv = finder.<com.garvinex.zuiworld.custom.views.ZUIBoldTextView>castView((View) finder.findRequiredView(source, R.id.cart_price_zbtv, "field 'mCartPriceZbtv'"), R.id.cart_price_zbtv, "field 'mCartPriceZbtv'");
    target.mCartNumberZbtv = finder.<com.garvinex.zuiworld.custom.views.ZUIBoldTextView>castView((View) finder.findRequiredView(source, R.id.cart_number_zbtv, "field 'mCartNumberZbtv'"), R.id.cart_number_zbtv, "field 'mCartNumberZbtv'");
    target.mSpecificationStockSubtractIv = finder.<android.widget.ImageView>castView((View) finder.findRequiredView(source, R.id.specification_stock_subtract_iv, "field 'mSpecificationStockSubtractIv'"), R.id.specification_stock_subtract_iv, "field 'mSpecificationStockSubtractIv'");
    target.mSpecificationStockNumberTv = finder.<com.garvinex.zuiworld.custom.views.ZUIBoldTextView>castView((View) finder.findRequiredView(source, R.id.specification_stock_number_tv, "field 'mSpecificationStockNumberTv'"), R.id.specification_stock_number_tv, "field 'mSpecificationStockNumberTv'");
    target.mSpecificationStockAddIv = finder.<android.widget.ImageView>castView((View) finder.findRequiredView(source, R.id.specification_stock_add_iv, "field 'mSpecificationStockAddIv'"), R.id.specification_stock_add_iv, "field 'mSpecificationStockAddIv'");
    target.mCartNumberSelectLl = finder.<android.widget.LinearLayout>castView((View) finder.findRequiredView(source, R.id.cart_number_select_ll, "field 'mCartNumberSelectLl'"), R.id.cart_number_select_ll, "field 'mCartNumberSelectLl'");
    target.mCartProductImgSdv = finder.<com.facebook.drawee.view.SimpleDraweeView>castView((View) finder.findRequiredView(source, R.id.cart_product_img_sdv, "field 'mCartProductImgSdv'"), R.id.cart_product_img_sdv, "field 'mCartProductImgSdv'");
    target.mCartSelectorIv = finder.<android.widget.ImageView>castView((View) finder.findRequiredView(source, R.id.cart_selector_iv, "field 'mCartSelectorIv'"), R.id.cart_selector_iv, "field 'mCartSelectorIv'");
    target.mCartInfoRl = finder.<android.widget.RelativeLayout>castView((View) finder.findRequiredView(source, R.id.cart_info_rl, "field 'mCartInfoRl'"), R.id.cart_info_rl, "field 'mCartInfoRl'");
    target.mCartSellOutIv = finder.<android.widget.ImageView>castView((View) finder.findRequiredView(source, R.id.cart_sell_out_iv, "field 'mCartSellOutIv'"), R.id.cart_sell_out_iv, "field 'mCartSellOutIv'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer references the row's views until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.mCartHintTv = null;
    target.mCartHintRl = null;
    target.mCartProductNameZbtv = null;
    target.mCartProductStyleZbtv = null;
    target.mCartPriceZbtv = null;
    target.mCartNumberZbtv = null;
    target.mSpecificationStockSubtractIv = null;
    target.mSpecificationStockNumberTv = null;
    target.mSpecificationStockAddIv = null;
    target.mCartNumberSelectLl = null;
    target.mCartProductImgSdv = null;
    target.mCartSelectorIv = null;
    target.mCartInfoRl = null;
    target.mCartSellOutIv = null;
  }
}
