/*
 * Shared singleton success callback that hands each JSON result to the static
 * LoginPresenter.ignoreResponse. It holds no presenter reference, so one instance made at class
 * load serves every subscription.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class BindSuccessAction implements Action1<JSONObject> {
    private static final BindSuccessAction instance = new BindSuccessAction();

    private BindSuccessAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        LoginPresenter.ignoreResponse(jsonObject);
    }
}
