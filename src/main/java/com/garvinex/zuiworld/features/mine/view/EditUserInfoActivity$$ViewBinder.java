/*
 * Looks up nine views of the user-info editing screen by id in source and stores them in the
 * activity's fields. The avatar, mobile and gender boxes are stored as plain Views, and the other
 * six are cast to their field types. The avatar image is taken from the id headView, so the field
 * name and the id differ. findRequiredView fails if any id is absent.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editAvatarBox, "field 'mSettingAvatarBox'");
    target.mSettingAvatarBox = view;
    view = finder.findRequiredView(source, R.id.headView, "field 'mAvatarImg'");
    target.mAvatarImg = finder.castView(view, R.id.headView, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.settingUsernameEditTxt, "field 'mUsernameEditTxt'");
    target.mUsernameEditTxt = finder.castView(view, R.id.settingUsernameEditTxt, "field 'mUsernameEditTxt'");
    view = finder.findRequiredView(source, R.id.mobileTxt, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.mobileTxt, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.settingMobileBox, "field 'mSettingMobileBox'");
    target.mSettingMobileBox = view;
    view = finder.findRequiredView(source, R.id.settingEmailEditTxt, "field 'mEmailEditTxt'");
    target.mEmailEditTxt = finder.castView(view, R.id.settingEmailEditTxt, "field 'mEmailEditTxt'");
    view = finder.findRequiredView(source, R.id.settingGenderBox, "field 'mSettingGenderBox'");
    target.mSettingGenderBox = view;
    view = finder.findRequiredView(source, R.id.settingGenderTxt, "field 'mGenderTxt'");
    target.mGenderTxt = finder.castView(view, R.id.settingGenderTxt, "field 'mGenderTxt'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.backBtn, "field 'mBackBtn'");
  }

  /**
   * Clears every field set by bind so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.mSettingAvatarBox = null;
    target.mAvatarImg = null;
    target.mUsernameEditTxt = null;
    target.mMobileTxt = null;
    target.mSettingMobileBox = null;
    target.mEmailEditTxt = null;
    target.mSettingGenderBox = null;
    target.mGenderTxt = null;
    target.mBackBtn = null;
  }
}
