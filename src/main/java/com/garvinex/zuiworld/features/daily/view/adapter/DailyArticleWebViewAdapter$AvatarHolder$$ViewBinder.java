/*
 * Fills a DailyArticleWebViewAdapter.AvatarHolder with eight views taken from source and empties
 * them again. bind asks the finder for each required id and casts the result to the field's
 * declared type, such as SimpleDraweeView for img_cover and author_avatar and ViewGroup for
 * author_info_box. unbind sets the same eight fields to null.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DailyArticleWebViewAdapter$AvatarHolder$$ViewBinder<T extends DailyArticleWebViewAdapter.AvatarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field description in the message,
    // so layout and holder must agree on all eight ids.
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
   * Keeps the same field set as bind; a field bound above but not cleared here would keep its
   * view.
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
