/*
 * Connects a DesignerHolder to its layout. bind finds nine views by id in source and writes each
 * into the matching holder field, casting through castView to the field's declared type. unbind
 * clears the same nine fields. Every lookup is required, so a layout that lacks any of these ids
 * fails during bind instead of leaving a null field behind.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class BaseDesignerDailyCommentAdapter$DesignerHolder$$ViewBinder<T extends BaseDesignerDailyCommentAdapter.DesignerHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-assign pair stands alone and needs only its own id to exist in source, so the
   * pairs can be reordered or extended one field at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.designer_title, "field 'designerTitle'");
    // designerTitle is declared as a plain View, so the found view is stored as is, without
    // castView.
    target.designerTitle = view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_designer_name, "field 'designerName'");
    target.designerName = finder.castView(view, R.id.txt_designer_name, "field 'designerName'");
    view = finder.findRequiredView(source, R.id.txt_designer_label, "field 'designerLabel'");
    target.designerLabel = finder.castView(view, R.id.txt_designer_label, "field 'designerLabel'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn'");
    target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");
    view = finder.findRequiredView(source, R.id.see_all_products_txt, "field 'seeAllProductTxt'");
    target.seeAllProductTxt = finder.castView(view, R.id.see_all_products_txt, "field 'seeAllProductTxt'");
    view = finder.findRequiredView(source, R.id.txt_designer_desc, "field 'designerDescTxt'");
    target.designerDescTxt = finder.castView(view, R.id.txt_designer_desc, "field 'designerDescTxt'");
    view = finder.findRequiredView(source, R.id.txt_designer_concept, "field 'designerConceptTxt'");
    target.designerConceptTxt = finder.castView(view, R.id.txt_designer_concept, "field 'designerConceptTxt'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
  }

  /**
   * After this the holder holds no view references, and its fields stay null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.designerTitle = null;
    target.imgAvatar = null;
    target.designerName = null;
    target.designerLabel = null;
    target.followBtn = null;
    target.seeAllProductTxt = null;
    target.designerDescTxt = null;
    target.designerConceptTxt = null;
    target.productList = null;
  }
}
