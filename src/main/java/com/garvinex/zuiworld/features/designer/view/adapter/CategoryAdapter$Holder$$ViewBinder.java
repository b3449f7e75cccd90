/*
 * Wires a CategoryAdapter.Holder's section title text view and grid view to their views in the
 * item layout by resource ID, failing when either view is missing.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CategoryAdapter$Holder$$ViewBinder<T extends CategoryAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name_txt, "field 'typeNameTxt'");
    target.typeNameTxt = finder.castView(view, R.id.type_name_txt, "field 'typeNameTxt'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  /**
   * Clears both fields set by bind, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.typeNameTxt = null;
    target.gridView = null;
  }
}
