/*
 * Finds the nine child views of one product row, stores them on an AllCouldBuyHolder and clears
 * them again on unbind. Each pair of calls looks up an id under source through the Finder, which
 * fails if the view is absent, and casts it to the field's declared type. The product picture,
 * designer avatar and tag image are SimpleDraweeViews, while the limit-or-brief line, price, old
 * price, designer name and sold-out label are TextViews. The row frame is a FrameLayout. The
 * constructor of AllCouldBuyHolder reaches this binder through ButterKnife.bind.
 */
package com.garvinex.zuiworld.features.discover.sale.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

public class AllCouldBuyAdapter$AllCouldBuyHolder$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.sale.view.adapter.AllCouldBuyAdapter.AllCouldBuyHolder> implements ButterKnife.ViewBinder<T> {
  public AllCouldBuyAdapter$AllCouldBuyHolder$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so this print never runs; only the class reference to Hack
    // remains.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * The quoted field names only feed the error text raised when an id is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_buy_product_item_sdv, "field 'mAllBuyProductItemSdv'");
    target.mAllBuyProductItemSdv = finder.<SimpleDraweeView>castView(view, R.id.all_buy_product_item_sdv, "field 'mAllBuyProductItemSdv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_num_tv, "field 'mAllBuyProductNumTv'");
    target.mAllBuyProductNumTv = finder.<TextView>castView(view, R.id.all_buy_product_num_tv, "field 'mAllBuyProductNumTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_price_tv, "field 'mAllBuyProductPriceTv'");
    target.mAllBuyProductPriceTv = finder.<TextView>castView(view, R.id.all_buy_product_price_tv, "field 'mAllBuyProductPriceTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_designer_tv, "field 'mAllBuyProductDesignerTv'");
    target.mAllBuyProductDesignerTv = finder.<TextView>castView(view, R.id.all_buy_product_designer_tv, "field 'mAllBuyProductDesignerTv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_designer_sdv, "field 'mAllBuyProductDesignerSdv'");
    target.mAllBuyProductDesignerSdv = finder.<SimpleDraweeView>castView(view, R.id.all_buy_product_designer_sdv, "field 'mAllBuyProductDesignerSdv'");
    // This frame is the view that AllCouldBuyAdapter gives the click listener for opening product
    // details.
    view = finder.findRequiredView(source, R.id.all_buy_product_item_fl, "field 'mBuyProductItemFl'");
    target.mBuyProductItemFl = finder.<FrameLayout>castView(view, R.id.all_buy_product_item_fl, "field 'mBuyProductItemFl'");
    view = finder.findRequiredView(source, R.id.all_could_buy_isdebut_iv, "field 'mAllCouldBuyIsDebutIv'");
    target.mAllCouldBuyIsDebutIv = finder.<SimpleDraweeView>castView(view, R.id.all_could_buy_isdebut_iv, "field 'mAllCouldBuyIsDebutIv'");
    view = finder.findRequiredView(source, R.id.all_buy_product_old_price_tv, "field 'mAllBuyProductOldPriceTv'");
    target.mAllBuyProductOldPriceTv = finder.<TextView>castView(view, R.id.all_buy_product_old_price_tv, "field 'mAllBuyProductOldPriceTv'");
    view = finder.findRequiredView(source, R.id.all_buy_sell_out_tv, "field 'mAllBuySellOutTv'");
    target.mAllBuySellOutTv = finder.<TextView>castView(view, R.id.all_buy_sell_out_tv, "field 'mAllBuySellOutTv'");
  }

  /**
   * Nulls all nine fields that bind filled, so the holder keeps no references to the row's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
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
