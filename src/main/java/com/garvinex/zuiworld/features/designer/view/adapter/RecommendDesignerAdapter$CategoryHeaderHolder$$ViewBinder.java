/*
 * Finds the TagFlowLayout at R.id.flowlayout in a category header row and assigns it to
 * flowLayout. unbind nulls the field so the holder releases the view.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class RecommendDesignerAdapter$CategoryHeaderHolder$$ViewBinder<T extends RecommendDesignerAdapter.CategoryHeaderHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the failure raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.flowLayout = null;
  }
}
