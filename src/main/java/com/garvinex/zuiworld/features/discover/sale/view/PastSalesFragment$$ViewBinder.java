/*
 * Binds the six views that PastSalesFragment uses from an inflated layout into the fragment's
 * package-private fields, and clears them again. bind looks up each id through ButterKnife's
 * Finder and casts the view to the field's type, passing a field description for the Finder to
 * report when a required view is missing or has the wrong type. unbind nulls the same six fields,
 * and the fragment triggers it from onDestroyView.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;

/**
 * T is bounded by PastSalesFragment so the binder can assign its fields, which are not private and
 * share this package.
 */
public class PastSalesFragment$$ViewBinder<T extends PastSalesFragment> implements ButterKnife.ViewBinder<T> {
  public PastSalesFragment$$ViewBinder() {
    // never runs; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * source is the root returned by the fragment's onCreateView. Every id is required, so the
   * past_sales_fragment layout has to contain all six.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPastSalesRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.past_sales_rv, "field 'mPastSalesRv'"), R.id.past_sales_rv, "field 'mPastSalesRv'");
    target.mPastSalesPrl = (PTRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.past_sales_prl, "field 'mPastSalesPrl'"), R.id.past_sales_prl, "field 'mPastSalesPrl'");
    target.mNetworkErrImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.network_err_img, "field 'mNetworkErrImg'"), R.id.network_err_img, "field 'mNetworkErrImg'");
    target.mTextEmptyTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tips, "field 'mTextEmptyTips'"), R.id.text_empty_tips, "field 'mTextEmptyTips'");
    target.mErrorViewBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.error_view_box, "field 'mErrorViewBox'"), R.id.error_view_box, "field 'mErrorViewBox'");
    target.mLlEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'"), R.id.ll_empty_view, "field 'mLlEmptyView'");
  }

  /**
   * This mirrors bind field for field. Any field bound above has to be nulled here as well, or the
   * view stays reachable after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mPastSalesRv = null;
    target.mPastSalesPrl = null;
    target.mNetworkErrImg = null;
    target.mTextEmptyTips = null;
    target.mErrorViewBox = null;
    target.mLlEmptyView = null;
  }
}
