/*
 * Binds the six views that AllCouldBuyFragment uses from an inflated layout into the fragment's
 * package-private fields, and clears them again. bind looks up each id through ButterKnife's
 * Finder and casts the view to the field's type. The field description passed with each lookup is
 * what the Finder reports when a required view is missing or has the wrong type. unbind nulls the
 * same six fields, so the fragment stops holding views once ButterKnife.unbind is called from its
 * onDestroyView.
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
 * T is bounded by AllCouldBuyFragment so bind and unbind can write its fields directly, which only
 * works because those fields are not private and share this package.
 */
public class AllCouldBuyFragment$$ViewBinder<T extends AllCouldBuyFragment> implements ButterKnife.ViewBinder<T> {
  public AllCouldBuyFragment$$ViewBinder() {
    // never runs; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * source is the root returned by the fragment's onCreateView. All six ids are required, so a
   * layout that lacks any one of them fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAllCouldBuyRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.all_could_buy_rv, "field 'mAllCouldBuyRv'"), R.id.all_could_buy_rv, "field 'mAllCouldBuyRv'");
    target.mAllCouldBuyPrl = (PTRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_could_buy_prl, "field 'mAllCouldBuyPrl'"), R.id.all_could_buy_prl, "field 'mAllCouldBuyPrl'");
    target.mNetworkErrImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.network_err_img, "field 'mNetworkErrImg'"), R.id.network_err_img, "field 'mNetworkErrImg'");
    target.mTextEmptyTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tips, "field 'mTextEmptyTips'"), R.id.text_empty_tips, "field 'mTextEmptyTips'");
    target.mErrorViewBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.error_view_box, "field 'mErrorViewBox'"), R.id.error_view_box, "field 'mErrorViewBox'");
    target.mLlEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'"), R.id.ll_empty_view, "field 'mLlEmptyView'");
  }

  /**
   * This must clear exactly the fields that bind sets. A field added to bind but left out here
   * would keep its view alive after the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.mAllCouldBuyRv = null;
    target.mAllCouldBuyPrl = null;
    target.mNetworkErrImg = null;
    target.mTextEmptyTips = null;
    target.mErrorViewBox = null;
    target.mLlEmptyView = null;
  }
}
