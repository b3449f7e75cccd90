/*
 * Connects each view field of EditUserInfoActivity to its layout view in bind and clears the same
 * ten fields in unbind. Each field is looked up by resource id in source through the Butter Knife
 * Finder. Fields declared as plain View are assigned the found view directly, and typed fields are
 * first passed through castView.
 */
package com.garvinex.zuiworld.features.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.setting_avatar_box, "field 'mSettingAvatarBox'");
    // The box fields are declared as plain View in the activity, so the found view is stored
    // without a cast.
    target.mSettingAvatarBox = view;
    view = finder.findRequiredView(source, R.id.img_designer_avatar, "field 'mAvatarImg'");
    // castView converts the found view to the field's declared type (SimpleDraweeView here) and
    // reports the same field text if the view is of another type.
    target.mAvatarImg = finder.castView(view, R.id.img_designer_avatar, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.nickname_edit_txt, "field 'mUsernameEditTxt'");
    target.mUsernameEditTxt = finder.castView(view, R.id.nickname_edit_txt, "field 'mUsernameEditTxt'");
    view = finder.findRequiredView(source, R.id.mobile_edit_txt, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.mobile_edit_txt, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.setting_mobile_box, "field 'mSettingMobileBox'");
    target.mSettingMobileBox = view;
    view = finder.findRequiredView(source, R.id.email_edit_txt, "field 'mEmailEditTxt'");
    target.mEmailEditTxt = finder.castView(view, R.id.email_edit_txt, "field 'mEmailEditTxt'");
    view = finder.findRequiredView(source, R.id.birthday_txt, "field 'mBirthdayTxt'");
    target.mBirthdayTxt = finder.castView(view, R.id.birthday_txt, "field 'mBirthdayTxt'");
    view = finder.findRequiredView(source, R.id.setting_birthday_box, "field 'mSettingBirthdayBox'");
    target.mSettingBirthdayBox = view;
    view = finder.findRequiredView(source, R.id.setting_gender_box, "field 'mSettingGenderBox'");
    target.mSettingGenderBox = view;
    view = finder.findRequiredView(source, R.id.gender_txt, "field 'mGenderTxt'");
    target.mGenderTxt = finder.castView(view, R.id.gender_txt, "field 'mGenderTxt'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind set, so after unbind every bound field is null until bind
    // runs again.
    target.mSettingAvatarBox = null;
    target.mAvatarImg = null;
    target.mUsernameEditTxt = null;
    target.mMobileTxt = null;
    target.mSettingMobileBox = null;
    target.mEmailEditTxt = null;
    target.mBirthdayTxt = null;
    target.mSettingBirthdayBox = null;
    target.mSettingGenderBox = null;
    target.mGenderTxt = null;
  }
}
