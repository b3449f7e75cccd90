/*
 * Drives the bind screen through BindMobilePresenter. The view hands the presenter typed numbers,
 * code requests and the final submit, and the presenter answers through the ProfileEditView
 * callbacks below. Listeners and callbacks share two fields: countDownTimer, which gates the send
 * button, and progressDialog, which the confirm click opens and setSaveVisible closes. The screen
 * ends only through finishWithResult, reached either from setSaveVisible(true) or from
 * dismissDialog; the two paths differ only in the reLogin flag they pass.
 */
package com.garvinex.zuiworld.features.user.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.common.utils.IdCardUtils;
import com.garvinex.zuiworld.features.user.presenter.BindMobilePresenter;
import com.garvinex.zuiworld.features.user.view.contract.ProfileEditView;

/**
 * Binds a phone number to the logged-in user. A complete number is checked against other accounts;
 * "send code" sends the code; confirm binds the number, or, when another account owns it, logs in
 * as that account. RESULT_OK carries the caller's extras plus extra_mobile_num and
 * extra_has_re_login.
 */
public class BindMobileDialogActivity extends MvpActivity<BindMobilePresenter> implements ProfileEditView {
    private EditText mMobileEditTxt;
    private EditText mVerifyCodeEditTxt;
    private TextView mSendVerifyCodeTxt;
    private View mOtherUserTipsTxt;
    /**
     * Null until the first code request and never cleared afterwards, so non-null means a code has
     * been asked for at least once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Opened by the confirm click and dismissed in setSaveVisible; null until the first confirm.
     */
    private ProgressDialog progressDialog;

    @Override
    protected BindMobilePresenter createPresenter(Context context) {
        return new BindMobilePresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_mobile_activity;
    }

    @Override
    protected void initViews() {
        mMobileEditTxt = (EditText) findViewById(R.id.mobile_edit_txt);
        mVerifyCodeEditTxt = (EditText) findViewById(R.id.verify_code_edit_txt);
        mSendVerifyCodeTxt = (TextView) findViewById(R.id.send_verify_code_txt);
        mOtherUserTipsTxt = findViewById(R.id.bind_other_user_tips_txt);
    }

    @Override
    protected void initData() {
        // The presenter supplies the optional tips text; when it is empty the tips view keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(getPresenter().getBindMobileTips())) {
            TextView tips = (TextView) findViewById(R.id.bind_mobile_tips_txt);
            tips.setText(getPresenter().getBindMobileTips());
            tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        mMobileEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean valid = IdCardUtils.isValidMobile(s.toString());
                // While no timer exists the button follows the number's validity. Once one has
                // been started, the timer's onFinish and showError decide the button's state
                // instead.
                if (countDownTimer == null) {
                    mSendVerifyCodeTxt.setEnabled(valid);
                }
                // Every edit that leaves a valid number asks the presenter again, so retyping the
                // same digits repeats the check. The answer comes back through
                // setBoundToOtherUser.
                if (valid) {
                    getPresenter().checkBindState(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSendVerifyCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the field's current text. The button is disabled at once so
                // that a second tap cannot start another request during the countdown.
                getPresenter().requestVerifyCode(mMobileEditTxt.getText().toString());
                mSendVerifyCodeTxt.setEnabled(false);
                // A 60-second countdown that ticks once a second. The label shows whole seconds
                // left because the division truncates: 42500 ms remaining renders as 42.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code_again, millisUntilFinished / 1000));
                    }

                    // When the minute runs out, the button comes back enabled with its original
                    // label.
                    public void onFinish() {
                        mSendVerifyCodeTxt.setEnabled(true);
                        mSendVerifyCodeTxt.setText(R.string.send_verify_code);
                    }
                }.start();
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number and code formats are left to the
                // presenter's submit.
                if (TextUtils.isEmpty(mMobileEditTxt.getText()) || TextUtils.isEmpty(mVerifyCodeEditTxt.getText())) {
                    ToastUtils.show(getContext(), R.string.please_config_mobile_and_verify_code);
                    return;
                }
                // Indeterminate progress shown until setSaveVisible reports that the bind request
                // has answered.
                progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.checking_verify_code), true);
                getPresenter().submitBind(mMobileEditTxt.getText().toString(), mVerifyCodeEditTxt.getText().toString());
            }
        });
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /** Error messages of the bind requests. */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    /** The number belongs to another account: confirming will log in as that account. */
    @Override
    public void setBoundToOtherUser(boolean boundToOther, boolean checked) {
        mOtherUserTipsTxt.setVisibility(boundToOther ? View.VISIBLE : View.GONE);
    }

    /** The code could not be sent: a new one may be asked for at once. */
    @Override
    public void showError(String message) {
        ToastUtils.show(getContext(), message);
        // Cancelling keeps a pending tick or onFinish from overwriting the label that is reset
        // just below.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mSendVerifyCodeTxt.setEnabled(true);
        mSendVerifyCodeTxt.setText(R.string.send_verify_code);
    }

    /** true: the code was wrong or has expired. */
    @Override
    public void setVerifyCodeError(boolean wrongCode) {
        mVerifyCodeEditTxt.setError(wrongCode ? getString(R.string.verify_code_error) : null);
    }

    /** The bind request has answered; true: the number is now the user's. */
    @Override
    public void setSaveVisible(boolean bound) {
        // Dismissed on every answer, bound or not, so an unbound result leaves the user on the
        // screen to correct the code.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (bound) {
            finishWithResult(false);
        }
    }

    /**
     * Any view attached to the window yields the same token; the mobile field is used here.
     */
    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mMobileEditTxt.getWindowToken(), 0);
    }

    /** Logged in as the account that owns the number. */
    @Override
    public void dismissDialog() {
        finishWithResult(true);
    }

    private void finishWithResult(boolean reLogin) {
        // The launching intent is reused, so whatever extras the caller sent come back together
        // with the two added here.
        Intent data = getIntent();
        // Read from the field at finish time, so the result carries whatever number the field
        // holds at that moment.
        data.putExtra("extra_mobile_num", mMobileEditTxt.getText().toString());
        data.putExtra("extra_has_re_login", reLogin);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so that pending ticks do not touch views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
