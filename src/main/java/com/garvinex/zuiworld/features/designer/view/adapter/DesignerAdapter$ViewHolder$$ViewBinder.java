/*
 * Connects the eight views of a designer list row to DesignerAdapter.ViewHolder fields by resource
 * ID: cover and avatar images, the name, label and concept texts, the follow button, its ripple
 * wrapper and the follower count. bind looks up each view in turn and casts it to the field's
 * type, failing on the first ID the layout lacks.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DesignerAdapter$ViewHolder$$ViewBinder<T extends DesignerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The follow button and its ripple wrapper are separate views. DesignerAdapter attaches the
    // tap handler to the ripple view and only sets text, selection and visibility on the button.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn'");
    target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");
    view = finder.findRequiredView(source, R.id.ripple_view_follow, "field 'followRippleView'");
    target.followRippleView = finder.castView(view, R.id.ripple_view_follow, "field 'followRippleView'");
    view = finder.findRequiredView(source, R.id.follow_num_txt, "field 'followNumTxt'");
    target.followNumTxt = finder.castView(view, R.id.follow_num_txt, "field 'followNumTxt'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.designerCoverIv = null;
    target.designerAvatarIv = null;
    target.designerNameTxt = null;
    target.designerLabelTxt = null;
    target.designerConceptTxt = null;
    target.followBtn = null;
    target.followRippleView = null;
    target.followNumTxt = null;
  }
}
