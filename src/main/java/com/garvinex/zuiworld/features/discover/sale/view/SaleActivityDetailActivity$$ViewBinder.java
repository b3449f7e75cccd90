/*
 * Binds the sale_activity_detail_ll container into SaleActivityDetailActivity's package-private
 * field, and nulls it in unbind.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class SaleActivityDetailActivity$$ViewBinder<T extends SaleActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  public SaleActivityDetailActivity$$ViewBinder() {
    // never runs; only keeps a reference to Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id is required, so the activity's layout must contain this container. It is also the
    // container the content fragment is added into.
    target.mSaleActivityDetailLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sale_activity_detail_ll, "field 'mSaleActivityDetailLl'"), R.id.sale_activity_detail_ll, "field 'mSaleActivityDetailLl'");
  }

  @Override public void unbind(T target) {
    target.mSaleActivityDetailLl = null;
  }
}
