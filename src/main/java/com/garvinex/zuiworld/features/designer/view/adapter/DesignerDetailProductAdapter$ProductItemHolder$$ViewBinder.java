/*
 * Attaches a product item holder to its row view: bind finds the view with id coverImg inside
 * source, casts it to the field's type and stores it in the holder's coverImg, and unbind sets
 * that field back to null.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class DesignerDetailProductAdapter$ProductItemHolder$$ViewBinder<T extends DesignerDetailProductAdapter.ProductItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coverImg, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.coverImg, "field 'coverImg'");
  }

  @Override public void unbind(T target) {
    target.coverImg = null;
  }
}
