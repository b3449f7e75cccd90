/*
 * Binds a CategoryHeaderHolder's tag flow layout field to its view by resource ID, failing when
 * that view is missing, and nulls the field again on unbind.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CategoryHeaderCreator$CategoryHeaderHolder$$ViewBinder<T extends CategoryHeaderCreator.CategoryHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.flowLayout = null;
  }
}
