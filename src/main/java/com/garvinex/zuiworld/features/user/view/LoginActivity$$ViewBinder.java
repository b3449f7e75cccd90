/*
 * Binds each view field of a LoginActivity to a view found in the given source and clears those
 * fields again. bind looks up eleven ids through the finder, and unbind sets the same eleven
 * fields back to null. Fields declared as plain View are stored directly, and the others go
 * through a cast first.
 */
package com.garvinex.zuiworld.features.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView gets the view for each id, so a layout that lacks any of these ids fails at
   * bind time. The description string names the field so that failure says which field could not
   * be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three login boxes are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.weibo_box, "field 'mWeiboButton'");
    target.mWeiboButton = view;
    view = finder.findRequiredView(source, R.id.qq_box, "field 'mQQButton'");
    target.mQQButton = view;
    view = finder.findRequiredView(source, R.id.weixin_box, "field 'mWeixinBtn'");
    target.mWeixinBtn = view;
    view = finder.findRequiredView(source, R.id.copy_right_txt, "field 'mCopyRightTxt'");
    // The field is narrower than View here, so castView converts the view to the field's type and
    // reports the field description if the view has another type.
    target.mCopyRightTxt = finder.castView(view, R.id.copy_right_txt, "field 'mCopyRightTxt'");
    view = finder.findRequiredView(source, R.id.login_tips, "field 'mLoginTips'");
    target.mLoginTips = finder.castView(view, R.id.login_tips, "field 'mLoginTips'");
    view = finder.findRequiredView(source, R.id.mobile_edit_txt, "field 'mMobileEditTxt'");
    target.mMobileEditTxt = finder.castView(view, R.id.mobile_edit_txt, "field 'mMobileEditTxt'");
    view = finder.findRequiredView(source, R.id.verify_code_edit_txt, "field 'mVerifyCodeEditTxt'");
    target.mVerifyCodeEditTxt = finder.castView(view, R.id.verify_code_edit_txt, "field 'mVerifyCodeEditTxt'");
    view = finder.findRequiredView(source, R.id.send_verify_code_txt, "field 'mSendVerifyCodeTxt'");
    target.mSendVerifyCodeTxt = finder.castView(view, R.id.send_verify_code_txt, "field 'mSendVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.verify_code_input_layout, "field 'mVerifyCodeInputLayout'");
    target.mVerifyCodeInputLayout = finder.castView(view, R.id.verify_code_input_layout, "field 'mVerifyCodeInputLayout'");
    view = finder.findRequiredView(source, R.id.mobile_input_layout, "field 'mMobileInputLayout'");
    target.mMobileInputLayout = finder.castView(view, R.id.mobile_input_layout, "field 'mMobileInputLayout'");
  }

  /**
   * Nulls the same eleven fields that bind sets, so the target no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.mWeiboButton = null;
    target.mQQButton = null;
    target.mWeixinBtn = null;
    target.mCopyRightTxt = null;
    target.mLoginTips = null;
    target.mMobileEditTxt = null;
    target.mVerifyCodeEditTxt = null;
    target.mSendVerifyCodeTxt = null;
    target.mConfirmBtn = null;
    target.mVerifyCodeInputLayout = null;
    target.mMobileInputLayout = null;
  }
}
