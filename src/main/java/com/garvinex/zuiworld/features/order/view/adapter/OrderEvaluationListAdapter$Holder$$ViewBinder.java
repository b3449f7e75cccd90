/*
 * Connects the four views of an evaluation list row to the fields of
 * OrderEvaluationListAdapter.Holder when Holder's constructor calls ButterKnife.bind, and clears
 * them again on unbind.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OrderEvaluationListAdapter$Holder$$ViewBinder<T extends OrderEvaluationListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is looked up by id under source and cast to the field's declared type;
    // findRequiredView fails when the id is absent, and its message carries the quoted field name.
    view = finder.findRequiredView(source, R.id.order_product_img_sdv, "field 'mOrderProductImgSdv'");
    target.mOrderProductImgSdv = finder.castView(view, R.id.order_product_img_sdv, "field 'mOrderProductImgSdv'");
    view = finder.findRequiredView(source, R.id.order_product_name_zbtv, "field 'mOrderProductNameZbtv'");
    target.mOrderProductNameZbtv = finder.castView(view, R.id.order_product_name_zbtv, "field 'mOrderProductNameZbtv'");
    view = finder.findRequiredView(source, R.id.order_specification_tv, "field 'mOrderSpecificationTv'");
    target.mOrderSpecificationTv = finder.castView(view, R.id.order_specification_tv, "field 'mOrderSpecificationTv'");
    view = finder.findRequiredView(source, R.id.evaluation_txt, "field 'mEvaluationTxt'");
    target.mEvaluationTxt = finder.castView(view, R.id.evaluation_txt, "field 'mEvaluationTxt'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views, so the holder must be
    // bound again before these fields are read.
    target.mOrderProductImgSdv = null;
    target.mOrderProductNameZbtv = null;
    target.mOrderSpecificationTv = null;
    target.mEvaluationTxt = null;
  }
}
