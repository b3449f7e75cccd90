/*
 * Binds the add cell of PublishEvaluationImgGridAdapter.AddViewHolder: bind finds the required
 * btn_add view and casts it into addBtn, failing with the field description if it is absent, and
 * unbind clears the field.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class PublishEvaluationImgGridAdapter$AddViewHolder$$ViewBinder<T extends PublishEvaluationImgGridAdapter.AddViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.btn_add, "field 'addBtn'");
  }

  @Override public void unbind(T target) {
    target.addBtn = null;
  }
}
