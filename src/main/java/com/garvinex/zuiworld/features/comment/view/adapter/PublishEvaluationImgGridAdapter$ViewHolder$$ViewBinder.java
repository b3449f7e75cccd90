/*
 * Binds the picture cell of PublishEvaluationImgGridAdapter.ViewHolder: bind finds the required
 * img_pic view and casts it into picImg, failing with the field description if it is absent, and
 * unbind clears the field.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class PublishEvaluationImgGridAdapter$ViewHolder$$ViewBinder<T extends PublishEvaluationImgGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.img_pic, "field 'picImg'");
  }

  @Override public void unbind(T target) {
    target.picImg = null;
  }
}
