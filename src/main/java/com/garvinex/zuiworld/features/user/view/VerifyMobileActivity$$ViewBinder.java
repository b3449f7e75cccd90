/*
 * Binds five views of VerifyMobileActivity by resource id into its package-visible fields and
 * clears them again on unbind. findRequiredView throws if an id is missing from the layout, and
 * uses the quoted field name in its message. castView converts each view to the declared field
 * type.
 */
package com.garvinex.zuiworld.features.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class VerifyMobileActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.user.view.VerifyMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_edit_txt, "field 'mMobileEditTxt'");
    target.mMobileEditTxt = finder.castView(view, R.id.mobile_edit_txt, "field 'mMobileEditTxt'");
    view = finder.findRequiredView(source, R.id.verify_code_edit_txt, "field 'mVerifyCodeEditTxt'");
    target.mVerifyCodeEditTxt = finder.castView(view, R.id.verify_code_edit_txt, "field 'mVerifyCodeEditTxt'");
    view = finder.findRequiredView(source, R.id.send_verify_code_txt, "field 'mSendVerifyCodeTxt'");
    target.mSendVerifyCodeTxt = finder.castView(view, R.id.send_verify_code_txt, "field 'mSendVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
  }

  /**
   * Nulling the fields here is why the activity's countdown callbacks check mSendVerifyCodeTxt for
   * null before using it.
   */
  @Override public void unbind(T target) {
    target.mMobileEditTxt = null;
    target.mVerifyCodeEditTxt = null;
    target.mSendVerifyCodeTxt = null;
    target.mConfirmBtn = null;
    target.mBackImg = null;
  }
}
