/*
 * Screen where the user leaves a phone number for a product through a BuyPresenter. initData fills
 * the views from the presenter's product and from SettingsPrefs. initListeners wires the copy,
 * text-length and confirm handlers, and submitBuyRequest is the only presenter call made; the
 * presenter calls finishPage to close the screen. Every handler reads the product through
 * getPresenter() cast to BuyPresenter, so the casts rely on getPresenter() returning the presenter
 * built by createPresenter. The confirm button is enabled only while the field holds exactly 11
 * characters, unless the product already has a want-buy record.
 */
package com.garvinex.zuiworld.features.product.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.presenter.BuyPresenter;
import com.garvinex.zuiworld.features.product.view.contract.ProductRefreshView;

public class WantBugDialogActivity extends MvpActivity implements ProductRefreshView{

    @Bind(R.id.edit_txt)
    EditText mEditTxt;
    @Bind(R.id.confirm_btn)
    TextView mConfirmBtn;
    @Bind(R.id.wx_avatar)
    SimpleDraweeView mWxAvatar;
    @Bind(R.id.wx_name_txt)
    TextView mWxNameTxt;
    @Bind(R.id.copy_txt)
    TextView mCopyTxt;
    @Bind(R.id.want_buy_wx_desc)
    TextView mWantBuyWxDesc;
    @Bind(R.id.wx_box)
    RelativeLayout mWxBox;

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Lets a subclass supply a BuyPresenter subtype, while createPresenter only widens the result
     * to BasePresenter2.
     */
    protected BuyPresenter newPresenter(Context context) {
        return new BuyPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.want_bug_dialog;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // With no wx model the whole wx box is set to GONE, so it cannot be tapped and its click
        // handler, which dereferences getWxModel(), is not reached.
        if(((BuyPresenter) getPresenter()).getProduct().getWxModel()!=null){
            mWxNameTxt.setText(((BuyPresenter) getPresenter()).getProduct().getWxModel().getName());
            mWxAvatar.setImageURI(((BuyPresenter) getPresenter()).getProduct().getWxModel().getAvatarUri());
        } else{
            mWxBox.setVisibility(View.GONE);
        }

        // An existing want-buy record shows its saved number locked against edits. The confirm
        // button gets the enabled colour but keeps its enabled flag as is; the click handler skips
        // submitting in this case.
        if(((BuyPresenter) getPresenter()).getProduct().hasWantBuy()){
            mEditTxt.setText(((BuyPresenter) getPresenter()).getProduct().getWantBuyPhone());
            mEditTxt.setEnabled(false);
            mConfirmBtn.setBackgroundColor(getResources().getColor(R.color.want_buy_confirm_bg_color_enable));
        }else{
            mEditTxt.setText(SettingsPrefs.getUserInfo().getPhone());
            // The same 11-character rule as the text watcher, applied once to the prefilled value:
            // a 10-character value leaves confirm disabled with the unable colour, and 11
            // characters enable it. Only the length is checked, not the digits.
            boolean phoneValid = mEditTxt.getText().length() == 11;
            mConfirmBtn.setEnabled(phoneValid);
            mConfirmBtn.setBackgroundColor(getResources().getColor(phoneValid ? R.color.want_buy_confirm_bg_color_enable : R.color.want_buy_confirm_bg_color_unable));
        }
        // Without a stored description, the text from the layout stays.
        if(!TextUtils.isEmpty(SettingsPrefs.getIWantBuyWxDesc())) {
            mWantBuyWxDesc.setText(SettingsPrefs.getIWantBuyWxDesc());
        }

    }

    @Override
    protected void initListeners() {
        mWxBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value is the wx id, not the displayed name.
                ClipboardUtils.copy(((BuyPresenter) getPresenter()).getProduct().getWxModel().getWxId(), getContext());
                ToastUtils.show(getContext(), R.string.copy_wx_id_succ);
            }
        });

        mEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on every edit against the full new text length: typing the 11th
                // character enables confirm, and deleting one disables it again.
                if (s.length() == 11) {
                    mConfirmBtn.setBackgroundColor(getResources().getColor(R.color.want_buy_confirm_bg_color_enable));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                    mConfirmBtn.setBackgroundColor(getResources().getColor(R.color.want_buy_confirm_bg_color_unable));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every click, even when nothing is submitted; the field's
                // text is sent exactly as typed, without trimming.
                EventUtils.logEvent("click_product_detail_i_want_buy_confirm");
                if(!((BuyPresenter) getPresenter()).getProduct().hasWantBuy()) {
                    ((BuyPresenter) getPresenter()).submitBuyRequest(mEditTxt.getText().toString());
                }
            }
        });
    }

    /**
     * Called by the presenter once the buy request is submitted; the dialog just closes.
     */
    @Override
    public void finishPage() {
        finish();
    }
}
