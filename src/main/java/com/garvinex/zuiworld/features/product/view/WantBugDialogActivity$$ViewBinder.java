/*
 * ButterKnife binder for WantBugDialogActivity: bind looks up seven views in source by id and
 * stores them in the activity's package-private fields, and unbind clears those same fields. The
 * binder must be bound before the activity touches any of the fields, since they stay null until
 * then.
 */
package com.garvinex.zuiworld.features.product.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

public class WantBugDialogActivity$$ViewBinder<T extends WantBugDialogActivity> implements ButterKnife.ViewBinder<T> {
    public WantBugDialogActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so this block never runs; it only places a reference to
        // Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the required view by id and casts it to the field's type; the quoted
        // field name only labels the error ButterKnife raises when the view is missing or of the
        // wrong type.
        target.mEditTxt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_txt, "field \'mEditTxt\'"), R.id.edit_txt, "field \'mEditTxt\'");
        target.mConfirmBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field \'mConfirmBtn\'"), R.id.confirm_btn, "field \'mConfirmBtn\'");
        target.mWxAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.wx_avatar, "field \'mWxAvatar\'"), R.id.wx_avatar, "field \'mWxAvatar\'");
        target.mWxNameTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wx_name_txt, "field \'mWxNameTxt\'"), R.id.wx_name_txt, "field \'mWxNameTxt\'");
        target.mCopyTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.copy_txt, "field \'mCopyTxt\'"), R.id.copy_txt, "field \'mCopyTxt\'");
        target.mWantBuyWxDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.want_buy_wx_desc, "field \'mWantBuyWxDesc\'"), R.id.want_buy_wx_desc, "field \'mWantBuyWxDesc\'");
        target.mWxBox = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.wx_box, "field \'mWxBox\'"), R.id.wx_box, "field \'mWxBox\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field keeps the activity from holding views after unbinding.
        target.mEditTxt = null;
        target.mConfirmBtn = null;
        target.mWxAvatar = null;
        target.mWxNameTxt = null;
        target.mCopyTxt = null;
        target.mWantBuyWxDesc = null;
        target.mWxBox = null;
    }
}
