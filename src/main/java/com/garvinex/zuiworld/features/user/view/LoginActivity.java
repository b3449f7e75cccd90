/*
 * Runs the login screen, with sign-in by mobile number and SMS code or by Weibo, QQ or Weixin.
 * Each path ends in the LoginPresenter, either through loginWithMobile or through
 * handleAccountWithType with an AuthToken built from the SDK's session or callback data. The
 * presenter then reports back through the UserDetailView methods. Those methods close the shared
 * progress dialog and either show an error or finish with the user model in the result intent. The
 * countDownTimer field is shared between the send-code button, the mobile-number watcher and
 * showSendCodeError. That ties when the send button may be re-enabled to whether a countdown has
 * ever been created.
 */
package com.garvinex.zuiworld.features.user.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.utils.network.NetworkUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.IdCardUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.message.helper.UnreadBadgeLoader;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.presenter.LoginPresenter;
import com.garvinex.zuiworld.features.user.view.contract.UserDetailView;
import com.zuimeia.share.model.AuthToken;
import com.zuimeia.share.weixin.WeixinAuthHelper;
import com.zuimeia.ui.webview.WebViewActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class LoginActivity extends MvpActivity implements UserDetailView {
    @Bind(R.id.weibo_box)
    View mWeiboButton;

    @Bind(R.id.qq_box)
    View mQQButton;

    @Bind(R.id.weixin_box)
    View mWeixinBtn;

    @Bind(R.id.copy_right_txt)
    TextView mCopyRightTxt;

    @Bind(R.id.login_tips)
    TextView mLoginTips;

    @Bind(R.id.mobile_edit_txt)
    EditText mMobileEditTxt;

    @Bind(R.id.verify_code_edit_txt)
    EditText mVerifyCodeEditTxt;

    @Bind(R.id.send_verify_code_txt)
    TextView mSendVerifyCodeTxt;

    @Bind(R.id.confirm_btn)
    TextView mConfirmBtn;

    @Bind(R.id.verify_code_input_layout)
    TextInputLayout mVerifyCodeInputLayout;

    @Bind(R.id.mobile_input_layout)
    TextInputLayout mMobileInputLayout;

    /**
     * Created on the first send-code click and never set back to null. It therefore marks that a
     * code has been requested, and the mobile watcher checks it for that.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the mobile number of the latest confirm click and is set just before the presenter is
     * asked to log in with it.
     */
    private String pendingMobile;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Runs after the presenter reports a successful login and always closes the progress dialog.
     * It then branches on the presenter's bind-mobile flag and the user's phone.
     */
    @Override public void onLoginSuccess(UserModel userModel, String provider) {
        ToastUtils.show(getContext(), "success");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // If the presenter wants a bound mobile and the user has no phone, the bind-mobile dialog
        // opens instead of finishing. startBindMobile clears that flag, so the next success
        // through here finishes normally.
        if (((LoginPresenter) getPresenter()).isGotoBindMobile() && TextUtils.isEmpty(userModel.getPhone())) {
            startBindMobile();
        } else {
            // The uid is turned into a String by appending it to an empty string. For example, a
            // uid of 42 is sent as "42" and gives the push alias "USER:42" below.
            MobclickAgent.onProfileSignIn(provider, userModel.getUid() + "");
            UnreadBadgeLoader.loadUnreadCount();

            com.xiaomi.mipush.sdk.MiPushClient.setAlias(getContext(), "USER:" + userModel.getUid(), null);

            BusHelper.getBus().post(new LoginSuccessEvent());

            // Reuses the launching intent as the result, so the caller gets back its own extras
            // plus the user model under "extra_user_model".
            Intent intent = getIntent();
            intent.putExtra("extra_user_model", userModel);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override public void showLoginError(String message) {
        // Marks the result as cancelled, so if the screen closes after this without a later
        // success, the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        ToastUtils.show(getContext(), message);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The message is set every time. With visible false, setErrorEnabled(false) hides it, so the
     * same call both shows and clears the mobile error.
     */
    public void showMobileError(boolean visible) {
        mMobileInputLayout.setError(getString(R.string.please_input_right_phone_num));
        mMobileInputLayout.setErrorEnabled(visible);
    }

    protected LoginPresenter newPresenter(Context context) {
        return new LoginPresenter(context);
    }

    @Override public void openCompleteUserInfo(UserModel userModel, String provider) {
        Intent intent = new Intent(getContext(), CompleteUserInfoActivity.class);
        intent.putExtra("extra_model", userModel);
        // Request code 1 starts the complete-profile screen with the user model under
        // "extra_model".
        startActivityForResult(intent, 1);
    }

    /**
     * Cancels any running countdown and restores the button text at once, so the user can request
     * a new code without waiting out the 60 seconds.
     */
    @Override public void showSendCodeError(String message) {
        ToastUtils.show(getContext(), message);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mSendVerifyCodeTxt.setEnabled(true);
        mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code));
    }

    @Override public void setVerifyCodeError(boolean visible) {
        if (visible) {
            mVerifyCodeInputLayout.setErrorEnabled(visible);
            mVerifyCodeInputLayout.setError(getString(R.string.please_input_right_verify_code));
        } else {
            mVerifyCodeInputLayout.setErrorEnabled(false);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.login_activity;
    }

    /**
     * Marks the login screen as showing, a flag onDestroy clears. It also prepares the QQ client,
     * the stored Weibo token and the Weibo auth info that loginWithQq and loginWithWeibo read
     * later.
     */
    @Override protected void initViews() {
        SettingsPrefs.setLoginShowing(true);
        mQQTencent = Tencent.createInstance(getResources().getString(R.string.zuimeia_sdk_share_qq_openid), getApplicationContext());
        mWeiboToken = com.sina.weibo.sdk.auth.AccessTokenKeeper.readAccessToken(this);
        String scope = getResources().getString(R.string.zuimeia_sdk_share_weibo_scope);
        String appKey = getResources().getString(R.string.zuimeia_sdk_share_weibo_appkey);
        String redirectUrl = getResources().getString(R.string.zuimeia_sdk_share_weibo_redirect_url);
        mWeiboAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(this, appKey, redirectUrl, scope);
    }

    private IUiListener mQQListener;
    private com.sina.weibo.sdk.auth.AuthInfo mWeiboAuthInfo;
    private com.sina.weibo.sdk.auth.Oauth2AccessToken mWeiboToken;
    private Tencent mQQTencent;
    private com.sina.weibo.sdk.auth.sso.SsoHandler mWeiboSsoHandler;
    private ProgressDialog progressDialog;

    /**
     * The login tips are read from the presenter. An empty value hides the view with GONE, so it
     * takes no space in the layout.
     */
    @Override protected void initData() {
        mCopyRightTxt.setText(Html.fromHtml(getString(R.string.copyright_adn_policy)));
        mCopyRightTxt.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(((LoginPresenter) getPresenter()).getLoginTips())) {
            mLoginTips.setVisibility(View.VISIBLE);
            mLoginTips.setText(((LoginPresenter) getPresenter()).getLoginTips());
        } else {
            mLoginTips.setVisibility(View.GONE);
        }
    }

    @Override protected void initListeners() {
        mMobileEditTxt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only acts while no countdown has been created. Any edit first disables the send
            // button, and only an 11-character valid number enables it again. For example, typing
            // the 11th digit of a valid number enables the button and clears the error. A 10- or
            // 12-character value leaves the button disabled and keeps the current error state.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countDownTimer == null) {
                    mSendVerifyCodeTxt.setEnabled(false);
                    if (s.length() == 11) {
                        if (IdCardUtils.isValidMobile(s.toString())) {
                            showMobileError(false);
                            mSendVerifyCodeTxt.setEnabled(true);
                        } else {
                            showMobileError(true);
                        }
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        mSendVerifyCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((LoginPresenter) getPresenter()).sendVerifyCode(mMobileEditTxt.getText().toString());
                mSendVerifyCodeTxt.setEnabled(false);
                // Cancels any earlier countdown so only one timer updates the button text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // Counts down 60 seconds in 1-second ticks and re-enables the button when it
                // finishes. The null checks skip updates if the view field has been cleared.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onFinish() {
                        if (mSendVerifyCodeTxt != null) {
                            mSendVerifyCodeTxt.setEnabled(true);
                            mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code));
                        }
                    }

                    public void onTick(long millisUntilFinished) {
                        if (mSendVerifyCodeTxt != null) {
                            // Shows whole seconds left. For example, 45300 ms left divided by 1000
                            // shows 45.
                            mSendVerifyCodeTxt.setText(getString(R.string.send_verify_code_again, millisUntilFinished / 1000));
                        }
                    }
                };
                countDownTimer.start();
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Both fields must be non-empty before the login call. Otherwise only a toast is
                // shown and no progress dialog appears.
                if (!TextUtils.isEmpty(mMobileEditTxt.getText().toString()) && !TextUtils.isEmpty(mVerifyCodeEditTxt.getText().toString())) {
                    showLoginProgress();
                    pendingMobile = mMobileEditTxt.getText().toString();
                    ((LoginPresenter) getPresenter()).loginWithMobile(pendingMobile, mVerifyCodeEditTxt.getText().toString());
                } else {
                    ToastUtils.show(getContext(), R.string.please_config_mobile_and_verify_code);
                }
            }
        });

        mWeiboButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_weibo_login");
                showLoginProgress();
                loginWithWeibo();
            }
        });

        mQQButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_qq_login");
                showLoginProgress();
                loginWithQq();
            }
        });

        mWeixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_weixin_login");
                // Unlike Weibo and QQ, this starts the Weixin login before the progress dialog is
                // shown, and no result for it is handled in this class.
                WeixinAuthHelper.getInstance(getContext()).login();
                showLoginProgress();
            }
        });

        mCopyRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "http://www.app.example/term_of_use.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Creates the dialog once and reuses it for every login attempt. Back can cancel it, but a
     * touch outside does not.
     */
    @Override public void showLoginProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.logining));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void loginWithWeibo() {
        // When offline, this fails immediately through showLoginError without touching the Weibo
        // SDK.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext()) ) {
            showLoginError(getContext().getString(R.string.login_fail));
            return ;
        }

        // If mWeiboToken.isSessionValid(), the stored token goes straight to the presenter. Otherwise the
        // SSO flow starts.
        if (mWeiboToken.isSessionValid()) {
            // The expiry time is turned into a String by appending it to an empty string, because
            // AuthToken takes it as text along with the uid and token.
            AuthToken token = new AuthToken(mWeiboToken.getUid(), mWeiboToken.getToken(), "" + mWeiboToken.getExpiresTime());
            ((LoginPresenter) getPresenter()).handleAccountWithType("weibo", token);
        } else {
            mWeiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(this, mWeiboAuthInfo);
            // The SSO handler is kept in a field so that onActivityResult can pass the
            // authorization result back to it.
            mWeiboSsoHandler.authorize(new com.sina.weibo.sdk.auth.WeiboAuthListener() {
                @Override public void onCancel() {
                    LoginActivity.this.showLoginError(getContext().getString(R.string.login_fail));
                }

                @Override public void onComplete(Bundle bundle) {
                    // The parsed token replaces the stored one and is written to storage only when
                    // valid. With an invalid token, neither the presenter nor showLoginError is
                    // called.
                    mWeiboToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(bundle);
                    if (mWeiboToken.isSessionValid()) {
                        com.sina.weibo.sdk.auth.AccessTokenKeeper.writeAccessToken(getApplicationContext(), mWeiboToken);
                        AuthToken token = new AuthToken(bundle.getString("uid"), bundle.getString("access_token"), bundle.getString("expires_in"));
                        ((LoginPresenter) getPresenter()).handleAccountWithType("weibo", token);
                    }
                }

                @Override public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException wbConnectErrorMessage) {
                    wbConnectErrorMessage.printStackTrace();
                    LoginActivity.this.showLoginError(getContext().getString(R.string.login_fail));
                }
            });
        }
    }

    private void loginWithQq() {
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext()) ) {
            showLoginError(getContext().getString(R.string.login_fail));
            return ;
        }

        // Checks three cases in order. A valid QQ session is used directly, a device without SSO
        // support fails at once, and otherwise the interactive login starts.
        if (mQQTencent.isSessionValid()) {
            AuthToken token = new AuthToken(mQQTencent.getOpenId(), mQQTencent.getAccessToken(), "" + mQQTencent.getExpiresIn());
            ((LoginPresenter) getPresenter()).handleAccountWithType("qq", token);
        } else if (!mQQTencent.isSupportSSOLogin(this)) {
            showLoginError(getContext().getString(R.string.login_fail));
        } else {
            // The listener is kept in mQQListener because onActivityResult passes it to
            // Tencent.onActivityResultData, where the QQ result arrives.
            mQQListener = new QqAuthListener(this);
            mQQTencent.login(this, "all", mQQListener);
        }
    }

    /**
     * Clears the presenter's bind-mobile flag before opening the dialog. The next onLoginSuccess
     * then finishes instead of opening this screen again.
     */
    public void startBindMobile() {
        ((LoginPresenter) getPresenter()).setGotoBindMobile(false);

        Intent intent = new Intent(getContext(), BindMobileDialogActivity.class);
        intent.putExtra("extra_bind_mobile_tips", getString(R.string.binder_mobile_tips));
        // Request code 2 starts the bind-mobile dialog with its tips text.
        startActivityForResult(intent, 2);
    }

    @Override public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result is passed to the Weibo SSO handler once an SSO login has been started.
        // Passing it on is what completes the Weibo authorization.
        if (mWeiboSsoHandler != null) {
            mWeiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // request codes used by the QQ SDK for login results
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the login-showing flag set in initViews and stops the countdown so it makes no
        // further updates after the screen is destroyed.
        SettingsPrefs.setLoginShowing(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Dismisses the progress dialog whenever the screen is no longer visible, for example while an
     * SDK login screen is in front.
     */
    @Override protected void onStop() {
        super.onStop();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles QQ login callbacks through a WeakReference, so a pending QQ callback does not keep
     * the activity alive. Once the activity is gone, each callback does nothing.
     */
    private static class QqAuthListener implements IUiListener {
        WeakReference<LoginActivity> activityRef;

        public QqAuthListener(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void onComplete(Object o) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                // Only a JSONObject result is used, with optString reading openid, access_token
                // and expires_in. Other result types are ignored.
                if (o instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) o;
                    AuthToken token = new AuthToken(jsonObject.optString("openid"), jsonObject.optString("access_token"), jsonObject.optString("expires_in"));
                    ((LoginPresenter) activity.getPresenter()).handleAccountWithType("qq", token);
                }
            }
        }

        /**
         * Both error and cancel end the attempt through showLoginError with the same failure
         * message.
         */
        @Override public void onError(UiError error) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoginError(activity.getString(R.string.login_fail));
            }
        }

        @Override public void onCancel() {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoginError(activity.getString(R.string.login_fail));
            }
        }
    }
}
