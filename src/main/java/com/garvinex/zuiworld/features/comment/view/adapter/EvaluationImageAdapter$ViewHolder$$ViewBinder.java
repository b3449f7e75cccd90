/*
 * Binds the picture holder's single field: bind looks up the required img_pic view in the source
 * and casts it into picImg, and unbind sets that field back to null so the holder no longer holds
 * the view.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class EvaluationImageAdapter$ViewHolder$$ViewBinder<T extends com.garvinex.zuiworld.features.comment.view.adapter.EvaluationImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_pic, "field 'picImg'");
        target.picImg = finder.castView(view, R.id.img_pic, "field 'picImg'");
    }

    @Override public void unbind(T target) {
        target.picImg = null;
    }
}
