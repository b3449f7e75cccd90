/*
 * Wires the eight views of a product card into the matching CouldBuyHolder fields, and nulls them
 * all again in unbind. Each lookup goes through findRequiredView, which fails with the quoted
 * field name if the row lacks that id. castView then casts the view to the field's declared type,
 * so the row's view types and the holder's field types must agree.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class CouldBuyAdapter$CouldBuyHolder$$ViewBinder<T extends CouldBuyAdapter.CouldBuyHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the error for a missing or mistyped view, so it must name the
    // field being set on the next line.
    view = finder.findRequiredView(source, R.id.buy_product_item_sdv, "field 'mBuyProductItemSdv'");
    target.mBuyProductItemSdv = finder.castView(view, R.id.buy_product_item_sdv, "field 'mBuyProductItemSdv'");
    view = finder.findRequiredView(source, R.id.buy_product_desc_tv, "field 'mBuyProductDescItemTv'");
    target.mBuyProductDescItemTv = finder.castView(view, R.id.buy_product_desc_tv, "field 'mBuyProductDescItemTv'");
    view = finder.findRequiredView(source, R.id.buy_product_designer_sdv, "field 'mBuyProductDesignerSdv'");
    target.mBuyProductDesignerSdv = finder.castView(view, R.id.buy_product_designer_sdv, "field 'mBuyProductDesignerSdv'");
    view = finder.findRequiredView(source, R.id.buy_product_item_fl, "field 'mBuyProductItemFl'");
    target.mBuyProductItemFl = finder.castView(view, R.id.buy_product_item_fl, "field 'mBuyProductItemFl'");
    view = finder.findRequiredView(source, R.id.buy_product_isdebut_iv, "field 'mBuyProductIsdebutIv'");
    target.mBuyProductIsdebutIv = finder.castView(view, R.id.buy_product_isdebut_iv, "field 'mBuyProductIsdebutIv'");
    view = finder.findRequiredView(source, R.id.buy_product_desc_ll, "field 'mBuyProductDescLl'");
    target.mBuyProductDescLl = finder.castView(view, R.id.buy_product_desc_ll, "field 'mBuyProductDescLl'");
    view = finder.findRequiredView(source, R.id.buy_product_price_tv, "field 'mBuyProductPriceTv'");
    target.mBuyProductPriceTv = finder.castView(view, R.id.buy_product_price_tv, "field 'mBuyProductPriceTv'");
    view = finder.findRequiredView(source, R.id.buy_product_sdv_fl, "field 'mBuyProductSdvFl'");
    target.mBuyProductSdvFl = finder.castView(view, R.id.buy_product_sdv_fl, "field 'mBuyProductSdvFl'");
  }

  @Override public void unbind(T target) {
    target.mBuyProductItemSdv = null;
    target.mBuyProductDescItemTv = null;
    target.mBuyProductDesignerSdv = null;
    target.mBuyProductItemFl = null;
    target.mBuyProductIsdebutIv = null;
    target.mBuyProductDescLl = null;
    target.mBuyProductPriceTv = null;
    target.mBuyProductSdvFl = null;
  }
}
