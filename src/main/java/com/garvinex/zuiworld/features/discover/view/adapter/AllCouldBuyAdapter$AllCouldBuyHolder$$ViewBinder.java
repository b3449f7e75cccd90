/*
 * Attaches the nine views of one product grid card to the fields of an AllCouldBuyHolder and
 * clears them on unbind. The holder's constructor triggers this binding through ButterKnife.bind.
 * The holder's fields are package-private, which lets this class in the same package assign them
 * directly.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class AllCouldBuyAdapter$AllCouldBuyHolder$$ViewBinder<T extends AllCouldBuyAdapter.AllCouldBuyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks a view up by id and casts it to the field's type. A missing id or a wrong
    // type fails at bind time with the quoted field description, so every id here must exist in
    // the item layout.
    View view;
    view = finder.findRequiredView(source, R.id.all_buy_product_item_sdv, "field 'mAllBuyProductItemSdv'");
    target.mAllBuyProductItemSdv = finder.castView(view, R.id.all_buy_product_item_sdv, "field 'mAllBuyProductItemSdv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_num_tv, "field 'mAllBuyProductNumTv'");
    target.mAllBuyProductNumTv = finder.castView(view, R.id.all_buy_product_num_tv, "field 'mAllBuyProductNumTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_price_tv, "field 'mAllBuyProductPriceTv'");
    target.mAllBuyProductPriceTv = finder.castView(view, R.id.all_buy_product_price_tv, "field 'mAllBuyProductPriceTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_designer_tv, "field 'mAllBuyProductDesignerTv'");
    target.mAllBuyProductDesignerTv = finder.castView(view, R.id.all_buy_product_designer_tv, "field 'mAllBuyProductDesignerTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_designer_sdv, "field 'mAllBuyProductDesignerSdv'");
    target.mAllBuyProductDesignerSdv = finder.castView(view, R.id.all_buy_product_designer_sdv, "field 'mAllBuyProductDesignerSdv'");
    // The frame layout bound here is the one the adapter attaches its click listener to.
    view = finder.findRequiredView(source, R.id.all_buy_product_item_fl, "field 'mBuyProductItemFl'");
    target.mBuyProductItemFl = finder.castView(view, R.id.all_buy_product_item_fl, "field 'mBuyProductItemFl'");
    view = finder.findRequiredView(source, R.id.all_could_buy_isdebut_iv, "field 'mAllCouldBuyIsDebutIv'");
    target.mAllCouldBuyIsDebutIv = finder.castView(view, R.id.all_could_buy_isdebut_iv, "field 'mAllCouldBuyIsDebutIv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_old_price_tv, "field 'mAllBuyProductOldPriceTv'");
    target.mAllBuyProductOldPriceTv = finder.castView(view, R.id.all_buy_product_old_price_tv, "field 'mAllBuyProductOldPriceTv'");
    view = finder.findRequiredView(source, R.id.all_buy_sell_out_tv, "field 'mAllBuySellOutTv'");
    target.mAllBuySellOutTv = finder.castView(view, R.id.all_buy_sell_out_tv, "field 'mAllBuySellOutTv'");
  }

  @Override
  public void unbind(T target) {
    target.mAllBuyProductItemSdv = null;
    target.mAllBuyProductNumTv = null;
    target.mAllBuyProductPriceTv = null;
    target.mAllBuyProductDesignerTv = null;
    target.mAllBuyProductDesignerSdv = null;
    target.mBuyProductItemFl = null;
    target.mAllCouldBuyIsDebutIv = null;
    target.mAllBuyProductOldPriceTv = null;
    target.mAllBuySellOutTv = null;
  }
}
