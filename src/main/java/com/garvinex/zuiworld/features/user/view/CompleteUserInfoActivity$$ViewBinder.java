/*
 * Connects the seven annotated view fields of CompleteUserInfoActivity to views in the inflated
 * layout, and clears them again. bind looks up each id with ButterKnife's Finder and casts the
 * view to the field's declared type. The quoted field description is used in the error when a
 * required view is missing or has the wrong type. unbind nulls exactly the same seven fields, so
 * the two methods must be kept in step when a binding is added or removed.
 */
package com.garvinex.zuiworld.features.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null, so every id here must exist in the layout
    // passed as source.
    target.mNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'"), R.id.name_txt, "field 'mNameTxt'");
    target.mBirthdayTxt = finder.castView((View) finder.findRequiredView(source, R.id.birthday_txt, "field 'mBirthdayTxt'"), R.id.birthday_txt, "field 'mBirthdayTxt'");
    target.mWomanTxt = finder.castView((View) finder.findRequiredView(source, R.id.woman_txt, "field 'mWomanTxt'"), R.id.woman_txt, "field 'mWomanTxt'");
    target.mManTxt = finder.castView((View) finder.findRequiredView(source, R.id.man_txt, "field 'mManTxt'"), R.id.man_txt, "field 'mManTxt'");
    target.mUserInfoBox = finder.castView((View) finder.findRequiredView(source, R.id.user_info_box, "field 'mUserInfoBox'"), R.id.user_info_box, "field 'mUserInfoBox'");
    target.mUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
    target.mFinishImg = finder.castView((View) finder.findRequiredView(source, R.id.finish_img, "field 'mFinishImg'"), R.id.finish_img, "field 'mFinishImg'");
  }

  /**
   * Dropping the references lets the views be released after the target's layout goes away.
   */
  @Override public void unbind(T target) {
    target.mNameTxt = null;
    target.mBirthdayTxt = null;
    target.mWomanTxt = null;
    target.mManTxt = null;
    target.mUserInfoBox = null;
    target.mUserAvatar = null;
    target.mFinishImg = null;
  }
}
