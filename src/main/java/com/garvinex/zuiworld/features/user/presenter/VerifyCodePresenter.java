/*
 * Drives a phone verification screen. sendVerifyCode asks the API to send a code, and verifyCode
 * checks a mobile and code pair; each runs on the io scheduler and delivers results on the Android
 * main thread. A successful check finishes the page, while a successful send is dropped through
 * IgnoreResponseAction. Errors from either call are logged and shown as text. Each subscription is
 * registered with addSubscription.
 */
package com.garvinex.zuiworld.features.user.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.user.view.contract.UserFeedbackView;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodePresenter extends BasePresenter<UserFeedbackView> {

    public VerifyCodePresenter(Context context) {
        super(context);
    }

    /**
     * There is no saved state to restore, so creation does nothing with either bundle.
     */
    @Override
    public void onCreate(Bundle persistentState, Bundle volatileState) {

    }

    public void sendVerifyCode(String mobile) {
        Subscription subscription = ApiClient.getApiInstance().sendPhoneVerifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IgnoreResponseAction.getInstance(), SendErrorAction.create(this));
        addSubscription(subscription);
    }

    public void verifyCode(String mobile, String code) {
        Subscription subscription = ApiClient.getApiInstance().checkPhoneVerifyCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyCodeSuccessAction.create(this), VerifyCodeErrorAction.create(this));
        addSubscription(subscription);
    }

    final void onVerifyCodeSuccess(JSONObject data) {
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    /**
     * Both error handlers log the stack trace even when no view is attached. The text is shown
     * only while a view is attached, since the response can arrive after the view is detached.
     */
    void handleVerifyCodeError(Throwable throwable) {
        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().showSuccessMessage(getContext().getString(R.string.verify_code_error));
        }
    }

    final void handleSendCodeError(Throwable throwable) {
        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().showErrorMessage(getContext().getString(R.string.send_verify_code_error));
        }
    }

    static void ignoreResponse(JSONObject data) {

    }
}
