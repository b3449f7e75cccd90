/*
 * Connects the three @Bind fields of SalesActivity to their views and releases them again. bind
 * finds each id under source through the Finder, which fails when a required id is absent, then
 * casts the view to the field's type and stores it on target; unbind nulls the same three fields.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;

public class SalesActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.sale.view.SalesActivity> implements ButterKnife.ViewBinder<T> {
  public SalesActivity$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a reference to
    // the Hack class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_could_buy_tab_indicator, "field 'mAllCouldBuyTabIndicator'");
    target.mAllCouldBuyTabIndicator = finder.<RecyclerTabIndicator>castView(view, R.id.all_could_buy_tab_indicator, "field 'mAllCouldBuyTabIndicator'");
    view = finder.findRequiredView(source, R.id.all_could_buy_view_pager, "field 'mAllCouldBuyViewPager'");
    target.mAllCouldBuyViewPager = finder.<ViewPager>castView(view, R.id.all_could_buy_view_pager, "field 'mAllCouldBuyViewPager'");
    view = finder.findRequiredView(source, R.id.sales_back_iv, "field 'mSalesBackIv'");
    target.mSalesBackIv = finder.<ImageView>castView(view, R.id.sales_back_iv, "field 'mSalesBackIv'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mAllCouldBuyTabIndicator = null;
    target.mAllCouldBuyViewPager = null;
    target.mSalesBackIv = null;
  }
}
