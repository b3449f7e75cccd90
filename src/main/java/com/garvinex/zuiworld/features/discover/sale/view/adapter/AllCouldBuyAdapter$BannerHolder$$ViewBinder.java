/*
 * Binds the two views of the banner row, the banner image and the description text, onto a
 * BannerHolder by id, casting each to its field type, and nulls both on unbind. A missing id makes
 * findRequiredView fail, naming the field from the quoted string.
 */
package com.garvinex.zuiworld.features.discover.sale.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

public class AllCouldBuyAdapter$BannerHolder$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.sale.view.adapter.AllCouldBuyAdapter.BannerHolder> implements ButterKnife.ViewBinder<T> {
  public AllCouldBuyAdapter$BannerHolder$$ViewBinder() {
    // This never runs, since Boolean.FALSE unboxes to false; it only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sales_activity_banner_sdv, "field 'mSalesActivityBannerSdv'");
    target.mSalesActivityBannerSdv = finder.<SimpleDraweeView>castView(view, R.id.sales_activity_banner_sdv, "field 'mSalesActivityBannerSdv'");
    view = finder.findRequiredView(source, R.id.sales_activity_desc_tv, "field 'mSalesActivityDescTv'");
    target.mSalesActivityDescTv = finder.<TextView>castView(view, R.id.sales_activity_desc_tv, "field 'mSalesActivityDescTv'");
  }

  @Override public void unbind(T target) {
    target.mSalesActivityBannerSdv = null;
    target.mSalesActivityDescTv = null;
  }
}
