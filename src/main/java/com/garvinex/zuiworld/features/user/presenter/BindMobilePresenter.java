/*
 * Runs the bind-mobile flow for a ProfileEditView: sending a verification code, checking whether a
 * mobile belongs to another account, and submitting the bind. The bindOtherUser flag is the shared
 * state. onBindCheckResult, onRebindCheckResult and the 414 branch of both error handlers set it,
 * setBindOtherUser overrides it, and submitBind reads it to choose the plain bind or the rebind
 * request. Each network call runs on the io scheduler, delivers results on the main thread through
 * callback objects, and is registered with addSubscription. Handlers check isViewAttached before
 * touching the view.
 */
package com.garvinex.zuiworld.features.user.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.user.view.contract.ProfileEditView;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobilePresenter extends BasePresenter<ProfileEditView> {
    /**
     * Filled in onCreate from the extra_bind_mobile_tips key of the persistent bundle. It stays
     * null when that bundle is null, and becomes an empty string when the key is missing.
     */
    private String bindMobileTips;
    /**
     * True when the mobile is held by another account. It starts false, so a submit with no prior
     * check or 414 error takes the plain bind route.
     */
    private boolean bindOtherUser = false;

    public BindMobilePresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle persistentState, Bundle volatileState) {
        // A null persistent bundle leaves bindMobileTips null, so getBindMobileTips can return
        // null.
        if (persistentState != null) {
            bindMobileTips = persistentState.getString("extra_bind_mobile_tips", "");
        }
    }

    /**
     * Changes no state here. The response and any failure go to ProfileDataAction and
     * ProfileFailureAction, each built around this presenter.
     */
    public void requestVerifyCode(String mobile) {
        Subscription subscription = ApiClient.getApiInstance().sendPhoneVerifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileDataAction.create(this),
                        ProfileFailureAction.create(this));
        addSubscription(subscription);
    }

    /**
     * optInt treats a missing or non-numeric value as 0, which clears the flag. Both branches pass
     * false as the second argument; for example, {"is_bind_other_user":1} gives
     * setBoundToOtherUser(true, false).
     */
    void onBindCheckResult(JSONObject result) {
        bindOtherUser = result.optInt("is_bind_other_user") == 1;
        if (isViewAttached()) {
            if (bindOtherUser) {
                getView().setBoundToOtherUser(true, false);
            } else {
                getView().setBoundToOtherUser(false, false);
            }
        }
    }

    /**
     * Success reaches onRebindCheckResult through RebindCheckAction. Failures go to the shared
     * DefaultErrorAction, so bindOtherUser keeps its earlier value when the check fails.
     */
    public void checkBindState(String mobile) {
        Subscription subscription = ApiClient.getApiInstance().checkPhoneBind(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RebindCheckAction.create(this), DefaultErrorAction.getInstance());
        addSubscription(subscription);

    }

    /**
     * Differs from onBindCheckResult only for a bound mobile: a value of 1 yields
     * setBoundToOtherUser(true, true), and anything else yields (false, false).
     */
    void onRebindCheckResult(JSONObject result) {
        bindOtherUser = result.optInt("is_bind_other_user") == 1;
        if (isViewAttached()) {
            if (bindOtherUser) {
                getView().setBoundToOtherUser(true, true);
            } else {
                getView().setBoundToOtherUser(false, false);
            }
        }
    }

    /**
     * A rebind goes through checkPhoneVerifyCode, a plain bind through bindPhone.
     */
    public void submitBind(String mobile, String code) {
        // Reads the flag as last set; no request refreshes it before the route is chosen.
        if (bindOtherUser) {
            requestRebind(mobile, code);
        } else {
            requestBind(mobile, code);
        }
    }

    /**
     * doOnNext runs ProfileSaveAction on the io thread before observeOn switches threads. Whatever
     * it does with the response therefore happens off the main thread and before the success
     * callback.
     */
    private void requestBind(String mobile, String code) {
        Subscription subscription = ApiClient.getApiInstance().bindPhone(mobile, code)
                .subscribeOn(Schedulers.io())
                .doOnNext(ProfileSaveAction.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileLoadAction.create(this), ProfileCrashAction.create(this));
        addSubscription(subscription);
    }

    /**
     * Ignores the payload. While a view is attached, it shows the save control, clears the code
     * error and hides the keyboard.
     */
    final void onBindSuccess(JSONObject data) {
        if (isViewAttached()) {
            getView().setSaveVisible(true);
            getView().setVerifyCodeError(false);
            getView().hideKeyboard();
        }
    }

    /**
     * The rebind route sends the mobile and code to checkPhoneVerifyCode. ProfileLogAction runs on
     * the io thread before the main-thread callbacks.
     */
    private void requestRebind(String mobile, String code) {
        Subscription subscription = ApiClient.getApiInstance().checkPhoneVerifyCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .doOnNext(ProfileLogAction.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileUpdateAction.create(this), ProfileErrorAction.create(this));
        addSubscription(subscription);
    }

    /**
     * Hides the save control first for any error. An ApiResultException with code 414 sets
     * bindOtherUser, so the next submitBind takes the rebind route, and code 413 marks the code as
     * wrong. Both return early only when a view is attached; for example, a 414 while detached
     * still sets the flag and then falls through to the stack trace. Any other error, including
     * non-API ones, is logged and shown as the network error text.
     */
    void handleBindError(Throwable throwable) {
        if (isViewAttached()) {
            getView().setSaveVisible(false);
        }
        if (throwable instanceof ApiResultException) {
            ApiResultException ex = (ApiResultException) throwable;
            int retCode = ex.getError().getStatus().getCode();

            // 414: the mobile is already bound to another user
            if (retCode == 414) {
                bindOtherUser = true;

                if (isViewAttached()) {
                    getView().setBoundToOtherUser(true, true);
                    return;
                }
            } else if (retCode == 413 && isViewAttached()) {
                getView().setVerifyCodeError(true);
                return;
            }

        }

        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.net_work_error));
        }
    }

    /**
     * Same branching as handleBindError: 414 sets bindOtherUser and reports the binding with
     * (true, true), 413 flags the code, and anything else is logged and shown as a network error.
     */
    final void handleRebindError(Throwable throwable) {
        if (isViewAttached()) {
            getView().setSaveVisible(false);
        }
        if (throwable instanceof ApiResultException) {
            ApiResultException ex = (ApiResultException) throwable;
            int retCode = ex.getError().getStatus().getCode();

            // 414: the mobile is already bound to another user
            if (retCode == 414) {
                bindOtherUser = true;

                if (isViewAttached()) {
                    getView().setBoundToOtherUser(true, true);
                    return;
                }
            } else if (retCode == 413 && isViewAttached()) {
                getView().setVerifyCodeError(true);
                return;
            }

        }

        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.net_work_error));
        }
    }

    /**
     * Static, so callbacks can call it without a presenter. It stores the whole response as the
     * login user info and its token field on its own. optString returns a default instead of
     * throwing when token is absent.
     */
    static void persistToken(JSONObject data) {
        String token = data.optString("token");
        SettingsPrefs.setLoginUserInfo(data.toString());
        SettingsPrefs.setLoginUserToken(token);
    }

    /**
     * The empty body drops the error with no logging and no view update.
     */
    static void ignoreError(Throwable throwable) {

    }

    /**
     * Logs the failure and, while a view is attached, shows the send-code error text through
     * showError.
     */
    void handleSendCodeError(Throwable throwable) {
        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().showError(getContext().getString(R.string.send_verify_code_error));
        }
    }

    /**
     * The payload is not read. While a view is attached, it hides the save control, clears the
     * code error and dismisses the dialog.
     */
    void onCodeSent(JSONObject result) {
        if (isViewAttached()) {
            getView().setSaveVisible(false);
            getView().setVerifyCodeError(false);
            getView().dismissDialog();
        }
    }


    /**
     * Writes the same two preferences as persistToken, in the same order: the full JSON first,
     * then the token.
     */
    static void saveToken(JSONObject jsonObject) {
        String token = jsonObject.optString("token");
        SettingsPrefs.setLoginUserInfo(jsonObject.toString());
        SettingsPrefs.setLoginUserToken(token);
    }

    /**
     * Sets the flag directly, bypassing the check results and error codes that otherwise decide
     * the route submitBind takes.
     */
    public void setBindOtherUser(boolean value) {
        bindOtherUser = value;
    }

    public String getBindMobileTips() {
        return bindMobileTips;
    }

}
