/*
 * Copies eight view references out of an inflated avatar row into the fields of a
 * DailyArticleScrollViewAdapter.AvatarHolder and later clears them. bind looks up each id in
 * source through the finder and then casts the view to the field's declared type. unbind nulls the
 * same eight fields so the holder stops referencing the views.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DailyArticleScrollViewAdapter$AvatarHolder$$ViewBinder<T extends DailyArticleScrollViewAdapter.AvatarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and its message carries the quoted
    // field description. A layout missing any of these ids therefore fails here rather than at
    // first use.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'designerProductIv'");
    target.designerProductIv = finder.castView(view, R.id.img_cover, "field 'designerProductIv'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_txt, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.dexc_txt, "field 'descText'");
    target.descText = finder.castView(view, R.id.dexc_txt, "field 'descText'");
    view = finder.findRequiredView(source, R.id.author_info_box, "field 'authorInfoBox'");
    target.authorInfoBox = finder.castView(view, R.id.author_info_box, "field 'authorInfoBox'");
    view = finder.findRequiredView(source, R.id.author_name_txt, "field 'authorNameTxt'");
    target.authorNameTxt = finder.castView(view, R.id.author_name_txt, "field 'authorNameTxt'");
    view = finder.findRequiredView(source, R.id.author_sign, "field 'authorSignTxt'");
    target.authorSignTxt = finder.castView(view, R.id.author_sign, "field 'authorSignTxt'");
    view = finder.findRequiredView(source, R.id.author_avatar, "field 'authorAvatar'");
    target.authorAvatar = finder.castView(view, R.id.author_avatar, "field 'authorAvatar'");
  }

  /**
   * Must clear every field that bind sets; a field bound above but not nulled here keeps its view.
   */
  @Override public void unbind(T target) {
    target.designerProductIv = null;
    target.titleTxt = null;
    target.dateText = null;
    target.descText = null;
    target.authorInfoBox = null;
    target.authorNameTxt = null;
    target.authorSignTxt = null;
    target.authorAvatar = null;
  }
}
