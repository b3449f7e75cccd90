/*
 * Binds the five views of a VerifyMobileActivity to their typed fields through castView after each
 * required lookup, and clears them on unbind. bind must run before the activity's bindListeners,
 * which uses all five fields.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

public class VerifyMobileActivity$$ViewBinder<T extends VerifyMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624070, "field 'mMobileEditTxt'");
    target.mMobileEditTxt = finder.castView(view, 2131624070, "field 'mMobileEditTxt'");
    view = finder.findRequiredView(source, 2131624072, "field 'mVerifyCodeEditTxt'");
    target.mVerifyCodeEditTxt = finder.castView(view, 2131624072, "field 'mVerifyCodeEditTxt'");
    view = finder.findRequiredView(source, 2131624073, "field 'mSendVerifyCodeTxt'");
    target.mSendVerifyCodeTxt = finder.castView(view, 2131624073, "field 'mSendVerifyCodeTxt'");
    view = finder.findRequiredView(source, 2131624074, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, 2131624074, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, 2131624069, "field 'mBackImg'");
    target.mBackImg = finder.castView(view, 2131624069, "field 'mBackImg'");
  }

  /**
   * Nulls all five fields that bind set, so the activity no longer refers to these views.
   */
  @Override public void unbind(T target) {
    target.mMobileEditTxt = null;
    target.mVerifyCodeEditTxt = null;
    target.mSendVerifyCodeTxt = null;
    target.mConfirmBtn = null;
    target.mBackImg = null;
  }
}
