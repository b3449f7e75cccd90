/*
 * Fills each view field of the address row holder by finding its id in the source view and casting
 * it to the field's declared type, and clears the same fields again on unbind. The holder's
 * constructor calls ButterKnife.bind, which runs bind here. Unbind drops the view references so
 * the holder no longer keeps the row's views alive.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineEcommerceAddressAdapter$ViewHolder$$ViewBinder<T extends MineEcommerceAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'"), R.id.name_txt, "field 'mNameTxt'");
        target.mPhoneTxt = finder.castView((View) finder.findRequiredView(source, R.id.phone_txt, "field 'mPhoneTxt'"), R.id.phone_txt, "field 'mPhoneTxt'");
        target.mAddressTxt = finder.castView((View) finder.findRequiredView(source, R.id.address_txt, "field 'mAddressTxt'"), R.id.address_txt, "field 'mAddressTxt'");
        target.mErrorMsgTxt = finder.castView((View) finder.findRequiredView(source, R.id.error_msg_txt, "field 'mErrorMsgTxt'"), R.id.error_msg_txt, "field 'mErrorMsgTxt'");
        target.mAddressInfoBox = finder.castView((View) finder.findRequiredView(source, R.id.address_info_box, "field 'mAddressInfoBox'"), R.id.address_info_box, "field 'mAddressInfoBox'");
        // mDividerLine is declared as a plain View, so a direct cast is enough and castView is not
        // needed.
        target.mDividerLine = (View) finder.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
        target.mDelTxt = finder.castView((View) finder.findRequiredView(source, R.id.del_txt, "field 'mDelTxt'"), R.id.del_txt, "field 'mDelTxt'");
        target.mEditTxt = finder.castView((View) finder.findRequiredView(source, R.id.edit_txt, "field 'mEditTxt'"), R.id.edit_txt, "field 'mEditTxt'");
        target.mControllerBox = finder.castView((View) finder.findRequiredView(source, R.id.controller_box, "field 'mControllerBox'"), R.id.controller_box, "field 'mControllerBox'");
        target.mDefaultCheckTxt = finder.castView((View) finder.findRequiredView(source, R.id.default_check_txt, "field 'mDefaultCheckTxt'"), R.id.default_check_txt, "field 'mDefaultCheckTxt'");
        target.mChooseImg = finder.castView((View) finder.findRequiredView(source, R.id.choose_img, "field 'mChooseImg'"), R.id.choose_img, "field 'mChooseImg'");
    }

    @Override
    public void unbind(T target) {
        target.mNameTxt = null;
        target.mPhoneTxt = null;
        target.mAddressTxt = null;
        target.mErrorMsgTxt = null;
        target.mAddressInfoBox = null;
        target.mDividerLine = null;
        target.mDelTxt = null;
        target.mEditTxt = null;
        target.mControllerBox = null;
        target.mDefaultCheckTxt = null;
        target.mChooseImg = null;
    }
}
