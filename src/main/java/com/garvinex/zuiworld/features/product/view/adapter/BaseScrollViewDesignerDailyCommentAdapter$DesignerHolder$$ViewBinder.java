/*
 * Fills the nine view fields of a DesignerHolder from its layout in bind, and nulls the same nine
 * in unbind. Every lookup is required, so a layout missing any of these ids fails while the holder
 * is being constructed, not later when bindDesigner touches the field.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class BaseScrollViewDesignerDailyCommentAdapter$DesignerHolder$$ViewBinder<T extends BaseScrollViewDesignerDailyCommentAdapter.DesignerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.designer_title, "field 'designerTitle'");
    // designerTitle is declared as a plain View, so the found view is stored directly without
    // castView; the other eight are cast to their SimpleDraweeView, TextView, ExpandableTextView
    // or RecyclerView field types.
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
   * Clears all nine fields that bind set, dropping the holder's references to the layout's views.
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
