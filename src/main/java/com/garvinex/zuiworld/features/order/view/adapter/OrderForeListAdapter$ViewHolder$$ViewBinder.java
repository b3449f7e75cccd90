/*
 * Connects the eight views of a checkout list row to OrderForeListAdapter.ViewHolder's fields when
 * the holder's constructor calls ButterKnife.bind, and clears them on unbind.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OrderForeListAdapter$ViewHolder$$ViewBinder<T extends OrderForeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Views are found by id under source and cast to each field's type; a missing id fails at bind
    // time with the field name from the message string, so the row layout must contain every one
    // of these ids.
    view = finder.findRequiredView(source, R.id.order_remarks_et, "field 'mOrderRemarksEt'");
    target.mOrderRemarksEt = finder.castView(view, R.id.order_remarks_et, "field 'mOrderRemarksEt'");
    view = finder.findRequiredView(source, R.id.product_box, "field 'mProductBox'");
    target.mProductBox = finder.castView(view, R.id.product_box, "field 'mProductBox'");
    view = finder.findRequiredView(source, R.id.order_product_total_price_tv, "field 'mOrderProductTotalPriceTv'");
    target.mOrderProductTotalPriceTv = finder.castView(view, R.id.order_product_total_price_tv, "field 'mOrderProductTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.discount_desc_tv, "field 'mDiscountDescTv'");
    target.mDiscountDescTv = finder.castView(view, R.id.discount_desc_tv, "field 'mDiscountDescTv'");
    view = finder.findRequiredView(source, R.id.discount_price_tv, "field 'mDiscountPriceTv'");
    target.mDiscountPriceTv = finder.castView(view, R.id.discount_price_tv, "field 'mDiscountPriceTv'");
    // The lookup succeeds even while the adapter has set this box to GONE, because GONE views stay
    // in the hierarchy.
    view = finder.findRequiredView(source, R.id.discount_box, "field 'mDiscountBox'");
    target.mDiscountBox = finder.castView(view, R.id.discount_box, "field 'mDiscountBox'");
    view = finder.findRequiredView(source, R.id.order_product_freight_tv, "field 'mOrderProductFreightTv'");
    target.mOrderProductFreightTv = finder.castView(view, R.id.order_product_freight_tv, "field 'mOrderProductFreightTv'");
    view = finder.findRequiredView(source, R.id.order_product_subtotal_tv, "field 'mOrderProductSubtotalTv'");
    target.mOrderProductSubtotalTv = finder.castView(view, R.id.order_product_subtotal_tv, "field 'mOrderProductSubtotalTv'");
  }

  /**
   * Only the view fields are cleared; mRemarksWatcher is not touched here and keeps its value.
   */
  @Override public void unbind(T target) {
    target.mOrderRemarksEt = null;
    target.mProductBox = null;
    target.mOrderProductTotalPriceTv = null;
    target.mDiscountDescTv = null;
    target.mDiscountPriceTv = null;
    target.mDiscountBox = null;
    target.mOrderProductFreightTv = null;
    target.mOrderProductSubtotalTv = null;
  }
}
