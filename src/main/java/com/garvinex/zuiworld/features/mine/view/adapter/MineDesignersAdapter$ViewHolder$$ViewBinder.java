/*
 * Binds a MineDesignersAdapter.ViewHolder's cover, avatar, name, label, concept and follow-button
 * fields to the views found in source, casting each to the type its field declares. unbind nulls
 * the same six fields. Each lookup is required, so an id missing from the row layout makes
 * findRequiredView throw with the quoted field description; the follow button is cast to the
 * TextView type the holder declares for it.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineDesignersAdapter$ViewHolder$$ViewBinder<T extends MineDesignersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_designer_cover, "field 'designerCoverIv'");
    target.designerCoverIv = finder.castView(view, R.id.img_designer_cover, "field 'designerCoverIv'");
    view = finder.findRequiredView(source, R.id.img_designer_avatar, "field 'designerAvatarIv'");
    target.designerAvatarIv = finder.castView(view, R.id.img_designer_avatar, "field 'designerAvatarIv'");
    view = finder.findRequiredView(source, R.id.txt_designer_name, "field 'designerNameTxt'");
    target.designerNameTxt = finder.castView(view, R.id.txt_designer_name, "field 'designerNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_designer_label, "field 'designerLabelTxt'");
    target.designerLabelTxt = finder.castView(view, R.id.txt_designer_label, "field 'designerLabelTxt'");
    view = finder.findRequiredView(source, R.id.txt_designer_concept, "field 'designerConceptTxt'");
    target.designerConceptTxt = finder.castView(view, R.id.txt_designer_concept, "field 'designerConceptTxt'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn'");
    target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");
  }

  @Override public void unbind(T target) {
    target.designerCoverIv = null;
    target.designerAvatarIv = null;
    target.designerNameTxt = null;
    target.designerLabelTxt = null;
    target.designerConceptTxt = null;
    target.followBtn = null;
  }
}
