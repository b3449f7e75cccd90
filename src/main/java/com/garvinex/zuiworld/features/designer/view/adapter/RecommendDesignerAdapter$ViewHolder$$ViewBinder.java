/*
 * Finds the seven views of a designer card in the source by id, casts each to its field's type and
 * assigns it to the holder. The seven views are cover image, avatar, name, label, concept text,
 * follow button and follow ripple. unbind nulls the same seven fields so the holder holds no views
 * after its row is gone.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class RecommendDesignerAdapter$ViewHolder$$ViewBinder<T extends RecommendDesignerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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
    // The follow button and its ripple wrapper are bound separately. The adapter sets the button's
    // text and selection and puts the click listener on the ripple view.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn'");
    target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");
    view = finder.findRequiredView(source, R.id.ripple_view_follow, "field 'followRippleView'");
    target.followRippleView = finder.castView(view, R.id.ripple_view_follow, "field 'followRippleView'");
  }

  /**
   * Every field assigned in bind is cleared here. A field added to bind must also be nulled here,
   * or the holder keeps a reference to its view.
   */
  @Override public void unbind(T target) {
    target.designerCoverIv = null;
    target.designerAvatarIv = null;
    target.designerNameTxt = null;
    target.designerLabelTxt = null;
    target.designerConceptTxt = null;
    target.followBtn = null;
    target.followRippleView = null;
  }
}
