/*
 * Lets the user confirm a mobile number by requesting a verification code and entering it.
 * bindListeners wires the inputs. A text watcher enables the send button and sets the confirm
 * button's style, the send button asks VerifyMobilePresenter for a code and starts a five-minute
 * countdown, and confirm submits the number and code behind a progress dialog. The presenter
 * answers through onSendCodeError, showVerifyError or onVerifySuccess; the last one returns the
 * number to the caller as an activity result.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.common.utils.ToastUtils;
import com.garvinex.zuiworld.features.mine.presenter.VerifyMobilePresenter;

public class VerifyMobileActivity extends BaseActivity2 implements VerifyMobileView {
    @Bind(R.id.sign_up_input_mobile_txt)
    EditText mMobileEditTxt;

    @Bind(R.id.sign_up_verify_code_txt)
    EditText mVerifyCodeEditTxt;
    @Bind(R.id.sign_up_get_code_txt)
    TextView mSendVerifyCodeTxt;

    @Bind(R.id.sign_up_btn)
    TextView mConfirmBtn;

    @Bind(R.id.sign_up_back_btn)
    ImageButton mBackImg;

    /**
     * Created on the first send and reused for later ones; cancelled on a send error and in
     * onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Set only by the send-code click, so onVerifySuccess returns the number from the last send,
     * not the confirm click's local copy.
     */
    String mobileNum;

    private ProgressDialog progressDialog;

    /**
     * ProgressDialog.show both creates and shows the dialog on first use. Later calls reuse the
     * same instance and show it again after a dismiss.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.progress_tips_txt), true);
        }
        progressDialog.show();
    }

    /**
     * Dismisses the dialog but keeps the instance for showProgress to reuse; does nothing if the
     * dialog was never created.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected com.garvinex.zuiworld.base.presenter.BasePresenter createPresenter(Context context) {
        return createVerifyPresenter(context);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showVerifyError(String msg) {
        ToastUtils.show(getContext(), msg);
        hideProgress();
    }

    protected VerifyMobilePresenter createVerifyPresenter(Context context) {
        return new VerifyMobilePresenter(context);
    }

    @Override
    public void onSendCodeError(String msg) {
        ToastUtils.show(getContext(), msg);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mSendVerifyCodeTxt.setEnabled(true);
        mSendVerifyCodeTxt.setText(getString(R.string.get_verify_code_txt));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void bindListeners() {
        mMobileEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is usable whenever the number field has text. The confirm button
                // switches to the active background only when both fields have text.
                mSendVerifyCodeTxt.setEnabled(mMobileEditTxt.getText().length() > 0);
                mConfirmBtn.setBackgroundResource(mVerifyCodeEditTxt.getText().length() > 0 && mMobileEditTxt.getText().length() > 0 ? R.drawable.sign_up_confirm_active_button : R.drawable.sign_up_confirm_button);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取验证码
        mSendVerifyCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out before the countdown starts. The button stays disabled
                // until the timer finishes or onSendCodeError re-enables it.
                mobileNum = mMobileEditTxt.getText().toString().trim();
                ((VerifyMobilePresenter) getPresenter()).sendVerifyCode(mobileNum);
                if (countDownTimer == null) {
                    // 5 * 60 * 1000 = 300000 ms, ticking every 1000 ms. A tick with 299500 ms left
                    // shows 299, because the integer division truncates.
                    countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mSendVerifyCodeTxt.setText(String.format(getString(R.string.verify_code_have_sent_txt), String.valueOf(millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            mSendVerifyCodeTxt.setEnabled(true);
                            mSendVerifyCodeTxt.setText(getString(R.string.send_vericy_code_again_txt));
                        }
                    };
                }

                // Calling start() on an existing timer runs it again from the full five minutes.
                countDownTimer.start();
                mSendVerifyCodeTxt.setEnabled(false);
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code field is checked before the number, so with both fields empty only the
                // code hint shows. The checks use the length of the raw text, while the values
                // sent are trimmed.
                if (mVerifyCodeEditTxt.getText().length() <= 0) {
                    ToastUtils.show(getContext(), getString(R.string.verify_code_hint_txt));
                    return;
                }

                if (mMobileEditTxt.getText().length() <= 0) {
                    ToastUtils.show(getContext(), getString(R.string.hint_input_phone_txt));
                    return;
                }

                String mobileNum = mMobileEditTxt.getText().toString().trim();
                ((VerifyMobilePresenter) getPresenter()).verifyCode(mobileNum, mVerifyCodeEditTxt.getText().toString().trim());
                // The dialog stays up until showVerifyError or onVerifySuccess hides it.
                showProgress();
            }
        });

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from writing to the label after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onVerifySuccess() {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("extra_mobile_num", mobileNum);
        setResult(RESULT_OK, intent);
        finish();
    }
}
