/*
 * Binds the add-button holder's single field: bind looks up the required btn_add view in the
 * source and casts it into addBtn, and unbind sets that field back to null so the holder no longer
 * holds the view.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class EvaluationImageAdapter$AddViewHolder$$ViewBinder<T extends com.garvinex.zuiworld.features.comment.view.adapter.EvaluationImageAdapter.AddViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_add, "field 'addBtn'");
        target.addBtn = finder.castView(view, R.id.btn_add, "field 'addBtn'");
    }

    @Override public void unbind(T target) {
        target.addBtn = null;
    }
}
