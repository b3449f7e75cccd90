/*
 * Implements ButterKnife's ViewBinder for OrderFormActivity: bind looks up the total-price text,
 * the submit button and the order list in the source and stores them in the activity's fields, and
 * unbind clears those same three fields.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;

public class OrderFormActivity$$ViewBinder<T extends OrderFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field in ButterKnife's error if this id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.order_pay_total_price_tv, "field 'mOrderPayTotalPriceTv'");
    target.mOrderPayTotalPriceTv = finder.castView(view, R.id.order_pay_total_price_tv, "field 'mOrderPayTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.order_submit_btn, "field 'mOrderSubmitBtn'");
    target.mOrderSubmitBtn = finder.castView(view, R.id.order_submit_btn, "field 'mOrderSubmitBtn'");
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
    target.mOrderListView = finder.castView(view, R.id.order_list_view, "field 'mOrderListView'");
  }

  @Override public void unbind(T target) {
    // unbind nulls exactly the fields that bind set, so any later use of them sees null.
    target.mOrderPayTotalPriceTv = null;
    target.mOrderSubmitBtn = null;
    target.mOrderListView = null;
  }
}
