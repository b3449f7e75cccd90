/*
 * Provides a screen that verifies a mobile number with an SMS-style code. The send-code control is
 * enabled only for an 11-character number, and each send starts a 60-second countdown. Confirm
 * shows a progress dialog and hands the number and code to VerifyCodePresenter. The
 * UserFeedbackView callbacks either show a message and reset the controls, or finish with the
 * verified number as the activity result.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LazyMvpActivity;
import com.garvinex.zuiworld.features.user.presenter.VerifyCodePresenter;
import com.garvinex.zuiworld.features.user.view.contract.UserFeedbackView;

public class VerifyMobileActivity extends LazyMvpActivity implements UserFeedbackView {
	@Bind(R.id.mobile_edit_txt)
	EditText mMobileEditTxt;
	@Bind(R.id.verify_code_edit_txt)
	EditText mVerifyCodeEditTxt;
	@Bind(R.id.send_verify_code_txt)
	TextView mSendVerifyCodeTxt;
	@Bind(R.id.confirm_btn)
	TextView mConfirmBtn;
	@Bind(R.id.back_img)
	ImageButton mBackImg;
	private ProgressDialog progressDialog;
	private CountDownTimer countDownTimer;
	/**
	 * Holds the number captured at confirm time, so finishPage returns the number that was
	 * verified even if the field was edited afterwards.
	 */
	private String mobileNum;

	/**
	 * The dialog is created once and then reused. ProgressDialog.show already displays it, so the
	 * extra show call only matters on later reuses.
	 */
	private void showProgressDialog(){
		if(progressDialog == null){
			progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.checking_verify_code), true);
		}
		progressDialog.show();
	}

	private void dismissProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	@Override
	protected BasePresenter2 createPresenter(Context context) {
		return newVerifyMobilePresenter(context);
	}

	@Override
	public void showSuccessMessage(String message) {
		ToastUtils.showToast(getContext(), message);
		dismissProgressDialog();
	}

	/**
	 * Subclasses can override this factory, but initListeners casts getPresenter() to
	 * VerifyCodePresenter, so any override must still return that type.
	 */
	protected VerifyCodePresenter newVerifyMobilePresenter(Context context){
		return new VerifyCodePresenter(context);
	}

	/**
	 * Cancels the countdown and restores the send control so the user can request a new code.
	 * countDownTimer stays non-null afterwards.
	 */
	@Override
	public void showErrorMessage(String message) {
		ToastUtils.showToast(getContext(), message);
		dismissProgressDialog();
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		mSendVerifyCodeTxt.setEnabled(true);
		mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.check_mobile_activity;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		mMobileEditTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only before the first send is the control enabled exactly when the text is 11
				// characters. After that the timer field is never cleared, so the watcher stops
				// changing the control's state.
				if(countDownTimer == null){
					mSendVerifyCodeTxt.setEnabled(s.length() == 11);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mSendVerifyCodeTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((VerifyCodePresenter)getPresenter()).sendVerifyCode(mMobileEditTxt.getText().toString());
				// Disabling the control stops repeat sends until onFinish or showErrorMessage
				// enables it again.
				mSendVerifyCodeTxt.setEnabled(false);
				// Counts down 60,000 ms in 1,000 ms ticks. onTick shows whole seconds by integer
				// division, so 59,400 ms remaining shows 59.
				countDownTimer = new CountDownTimer(1000 * 60, 1000){

					@Override
					public void onTick(long millisUntilFinished) {
						if(mSendVerifyCodeTxt != null){
							mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code_again, millisUntilFinished / 1000));
						}
					}

					@Override
					public void onFinish() {
						if(mSendVerifyCodeTxt != null){
							mSendVerifyCodeTxt.setEnabled(true);
							mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code));
						}
					}
				};

				countDownTimer.start();
			}
		});

		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be non-empty. Their format is not checked here.
				if(!TextUtils.isEmpty(mMobileEditTxt.getText().toString()) && !TextUtils.isEmpty(mVerifyCodeEditTxt.getText().toString())){
					showProgressDialog();
					mobileNum = mMobileEditTxt.getText().toString();
					((VerifyCodePresenter)getPresenter()).verifyCode(mobileNum, mVerifyCodeEditTxt.getText().toString());
				}else{
					ToastUtils.showToast(getContext(), R.string.please_config_mobile_and_verify_code);
				}
			}
		});

		mBackImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/**
	 * Returns the mobile number to the caller under the extra key "extra_mobile_num" with
	 * RESULT_OK. The progress dialog is dismissed first, before the activity finishes.
	 */
	@Override
	public void finishPage() {
		dismissProgressDialog();
		Intent intent = new Intent();
		intent.putExtra("extra_mobile_num", mobileNum);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from running after the activity is destroyed.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}
}
