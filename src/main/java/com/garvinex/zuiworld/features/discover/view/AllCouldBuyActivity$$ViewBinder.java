/*
 * Attaches the six layout views of the purchasable-products screen to the matching fields of an
 * AllCouldBuyActivity, and clears them again on unbind. Each field is looked up by resource id,
 * then cast to the field's declared type.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class AllCouldBuyActivity$$ViewBinder<T extends AllCouldBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView fails the same way when the view is not of the field's type, so a
    // layout change shows up here rather than as a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.all_could_buy_rv, "field 'mAllCouldBuyRv'");
    target.mAllCouldBuyRv = finder.castView(view, R.id.all_could_buy_rv, "field 'mAllCouldBuyRv'");
    view = finder.findRequiredView(source, R.id.all_could_buy_prl, "field 'mAllCouldBuyPrl'");
    target.mAllCouldBuyPrl = finder.castView(view, R.id.all_could_buy_prl, "field 'mAllCouldBuyPrl'");
    view = finder.findRequiredView(source, R.id.network_err_img, "field 'mNetworkErrImg'");
    target.mNetworkErrImg = finder.castView(view, R.id.network_err_img, "field 'mNetworkErrImg'");
    view = finder.findRequiredView(source, R.id.text_empty_tips, "field 'mTextEmptyTips'");
    target.mTextEmptyTips = finder.castView(view, R.id.text_empty_tips, "field 'mTextEmptyTips'");
    view = finder.findRequiredView(source, R.id.error_view_box, "field 'mErrorViewBox'");
    target.mErrorViewBox = finder.castView(view, R.id.error_view_box, "field 'mErrorViewBox'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
  }

  /**
   * Nulls every bound field so the target stops referencing the layout's views.
   */
  @Override
  public void unbind(T target) {
    target.mAllCouldBuyRv = null;
    target.mAllCouldBuyPrl = null;
    target.mNetworkErrImg = null;
    target.mTextEmptyTips = null;
    target.mErrorViewBox = null;
    target.mLlEmptyView = null;
  }
}
