/*
 * Binds the type_txt view of a spinner row into SpinnerHolder.typeTxt through findRequiredView,
 * which fails when the row has no such id, and clears that field again in unbind.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class CategorySpinnerAdapter$SpinnerHolder$$ViewBinder<T extends CategorySpinnerAdapter.SpinnerHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_txt, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.type_txt, "field 'typeTxt'");
  }

  @Override public void unbind(T target) {
    target.typeTxt = null;
  }
}
