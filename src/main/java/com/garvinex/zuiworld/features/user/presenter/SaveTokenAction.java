/*
 * Singleton JSON success callback that calls the static LoginPresenter.onLoginTokenReceived for
 * each result. It has no fields, so one instance made at class load is shared by all callers.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class SaveTokenAction implements Action1<JSONObject> {
    private static final SaveTokenAction instance = new SaveTokenAction();

    private SaveTokenAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        LoginPresenter.onLoginTokenReceived(jsonObject);
    }
}
