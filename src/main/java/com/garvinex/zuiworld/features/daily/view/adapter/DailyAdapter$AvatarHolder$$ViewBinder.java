/*
 * Fills the eight view fields of AvatarHolder from its layout and clears them again. bind looks up
 * each id in source with findRequiredView, so a missing view makes binding fail with that field
 * named in the message. castView then converts the view to the field's type. unbind sets the same
 * eight fields back to null.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DailyAdapter$AvatarHolder$$ViewBinder<T extends DailyAdapter.AvatarHolder> implements ButterKnife.ViewBinder<T> {
  public DailyAdapter$AvatarHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // designerProductIv and authorAvatar are cast to SimpleDraweeView, authorInfoBox to ViewGroup
    // and the rest to TextView, matching their declarations in AvatarHolder.
    target.designerProductIv = finder.castView((View) finder.findRequiredView(source, R.id.img_cover, "field 'designerProductIv'"), R.id.img_cover, "field 'designerProductIv'");
    target.titleTxt = finder.castView((View) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"), R.id.title_txt, "field 'titleTxt'");
    target.dateText = finder.castView((View) finder.findRequiredView(source, R.id.date_txt, "field 'dateText'"), R.id.date_txt, "field 'dateText'");
    target.descText = finder.castView((View) finder.findRequiredView(source, R.id.dexc_txt, "field 'descText'"), R.id.dexc_txt, "field 'descText'");
    target.authorInfoBox = finder.castView((View) finder.findRequiredView(source, R.id.author_info_box, "field 'authorInfoBox'"), R.id.author_info_box, "field 'authorInfoBox'");
    target.authorNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.author_name_txt, "field 'authorNameTxt'"), R.id.author_name_txt, "field 'authorNameTxt'");
    target.authorSignTxt = finder.castView((View) finder.findRequiredView(source, R.id.author_sign, "field 'authorSignTxt'"), R.id.author_sign, "field 'authorSignTxt'");
    target.authorAvatar = finder.castView((View) finder.findRequiredView(source, R.id.author_avatar, "field 'authorAvatar'"), R.id.author_avatar, "field 'authorAvatar'");
  }

  /**
   * Clears the fields in the order they were bound; the holder needs bind again before its views
   * can be used.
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
