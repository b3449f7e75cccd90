/*
 * Drives each login flow as an Rx chain that runs on the io scheduler, is observed on the main
 * thread and is registered with addSubscription. Phone login and platform login both end in
 * onUserResult, which either finishes the login or sends a new user to complete the profile, after
 * which onActivityResult finishes with the stored user. provider records which flow is running so
 * the view receives it at the end.
 */
package com.garvinex.zuiworld.features.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.FlagNameHolder;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.contract.UserDetailView;
import com.zuimeia.share.model.AuthToken;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in by phone and code or through Weibo, QQ or WeChat. The answer (user + token) is stored as
 * the login; a first-time user completes the profile (request 1), a user without a phone may be
 * asked to bind one (request 2), then the view finishes the login.
 */
public class LoginPresenter extends BasePresenter<UserDetailView> {
    private String loginTips;
    /**
     * Read from the launching extras; the view may change it through setGotoBindMobile.
     */
    private boolean gotoBindMobile;
    /**
     * Set when a flow starts: the platform name for third-party sign-in, or "mobile" once a phone
     * login answers; null until then.
     */
    private String provider;

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        // Without extras, loginTips stays null and gotoBindMobile stays false.
        if (extras != null) {
            loginTips = extras.getString("extra_login_tips");
            gotoBindMobile = extras.getBoolean("extra_is_goto_bind_mobile");
        }
        // Registering here and unregistering in onDestroy limit onWeixinAuth to this presenter's
        // lifetime.
        BusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public String getLoginTips() {
        return loginTips;
    }

    public boolean isGotoBindMobile() {
        return gotoBindMobile;
    }

    public void setGotoBindMobile(boolean gotoBindMobile) {
        this.gotoBindMobile = gotoBindMobile;
    }

    public void sendVerifyCode(String mobile) {
        addSubscription(ApiClient.getApiInstance().sendPhoneVerifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindSuccessAction.getInstance(), BindErrorAction.create(this)));
    }

    public void loginWithMobile(String mobile, String verifyCode) {
        addSubscription(ApiClient.getApiInstance().checkPhoneVerifyCode(mobile, verifyCode)
                .subscribeOn(Schedulers.io())
                .doOnNext(SaveTokenAction.getInstance())
                .map(ParseUserResponseFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindUserAction.create(this, mobile), VerifyErrorAction.create(this)));
    }

    /**
     * platform is "weibo", "qq" or "weixin"; the token is what that platform's sign-in gave.
     */
    public void handleAccountWithType(String platform, AuthToken token) {
        // Set before the request, so onUserResult and onActivityResult report this platform.
        provider = platform;
        // A null or empty expiresIn becomes 0; any other non-numeric text makes Long.parseLong
        // throw NumberFormatException before the request is made.
        long expiresIn = TextUtils.isEmpty(token.getExpiresIn()) ? 0 : Long.parseLong(token.getExpiresIn());
        addSubscription(ApiClient.getApiInstance().signInWithPlatform(platform, token.getUid(), token.getAccessToken(), expiresIn)
                .subscribeOn(Schedulers.io())
                .doOnNext(BindCheckAction.getInstance())
                .map(ParseUserJsonFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserResultAction.create(this), RebindErrorAction.create(this)));
    }

    /**
     * WXEntryActivity posts the WeChat sign-in answer: the code is traded for WeChat's token (its
     * answer has no result envelope), which then signs in.
     */
    @Subscribe
    public void onWeixinAuth(FlagNameHolder holder) {
        // A false flag counts as a failed login and shows the login error without making any
        // request.
        if (!holder.getFlag()) {
            onSaveError(new IllegalStateException("weixin auth cancelled"));
            return;
        }
        addSubscription(ApiClient.getRawJsonApi()
                .getWeixinAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", holder.getName(), "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PersistTokenAction.create(this), SaveErrorAction.create(this)));
    }

    void onWechatAuthResult(JSONObject json) {
        // Maps WeChat's token answer onto AuthToken, with openid as the uid; optString turns
        // missing keys into empty strings, and an empty expires_in then becomes 0.
        handleAccountWithType("weixin", new AuthToken(json.optString("openid"), json.optString("access_token"), json.optString("expires_in")));
    }

    static void ignoreResponse(JSONObject json) {
    }

    static void onLoginTokenReceived(JSONObject json) {
        BindMobilePresenter.persistToken(json);
    }

    void onBindUser(String mobile, UserModel user) {
        // Marks the flow as phone login before sharing the platform path's result handling.
        provider = "mobile";
        onUserResult(user);
    }

    void onUserResult(UserModel user) {
        // Results that arrive after the view has detached are dropped.
        if (!isViewAttached()) {
            return;
        }
        // A returning user (isRegBefore) finishes at once; for a new user the progress dialog
        // closes before the complete-profile screen opens.
        if (user.isRegBefore()) {
            getView().onLoginSuccess(user, provider);
        } else {
            getView().dismissProgressDialog();
            getView().openCompleteUserInfo(user, provider);
        }
    }

    /**
     * Completing the profile (1) or the bind-mobile step (2) hands the stored user back to the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // && binds tighter than ||, so request 1 needs RESULT_OK while request 2 finishes with any
        // result code; for example, RESULT_CANCELED from request 2 still logs in with the stored
        // user.
        if ((requestCode == 1 && resultCode == Activity.RESULT_OK || requestCode == 2) && isViewAttached()) {
            getView().onLoginSuccess(SettingsPrefs.getUserInfo(), provider);
        }
    }

    void onBindError(Throwable throwable) {
        if (isViewAttached()) {
            // Every failure, whatever the throwable, shows the same send-code error message.
            getView().showSendCodeError(getContext().getString(R.string.send_verify_code_error));
        }
    }

    void onLoginFailure(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        // Only status 413 from the API counts as a wrong code: the dialog closes and the code
        // field is flagged. A network failure or any other error shows the generic login error.
        if (throwable instanceof ApiResultException && ((ApiResultException) throwable).getError().getStatus().getCode() == 413) {
            getView().dismissProgressDialog();
            getView().setVerifyCodeError(true);
        } else {
            getView().showLoginError(getContext().getString(R.string.login_fail));
        }
    }

    void onSaveError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showLoginError(getContext().getString(R.string.login_fail));
        }
    }
}
