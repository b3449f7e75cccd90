/*
 * Binds RecycleGridImgAdapter.Holder: bind finds the required img and selected_icon views and
 * casts them into img and mSelectedIcon, failing with the field description if either is absent.
 * unbind nulls both fields.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class RecycleGridImgAdapter$Holder$$ViewBinder<T extends RecycleGridImgAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.selected_icon, "field 'mSelectedIcon'");
    target.mSelectedIcon = finder.castView(view, R.id.selected_icon, "field 'mSelectedIcon'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.mSelectedIcon = null;
  }
}
