/*
 * Binds the header row's daily_could_buy_number_zbtv view into HeadHolder.mDailyCouldBuyNumZbtv,
 * which CouldBuyAdapter fills with the product count, and clears that field in unbind. A header
 * view without that id makes binding fail.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class CouldBuyAdapter$HeadHolder$$ViewBinder<T extends CouldBuyAdapter.HeadHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_could_buy_number_zbtv, "field 'mDailyCouldBuyNumZbtv'");
    target.mDailyCouldBuyNumZbtv = finder.castView(view, R.id.daily_could_buy_number_zbtv, "field 'mDailyCouldBuyNumZbtv'");
  }

  @Override public void unbind(T target) {
    target.mDailyCouldBuyNumZbtv = null;
  }
}
