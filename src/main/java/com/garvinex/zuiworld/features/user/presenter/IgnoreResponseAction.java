/*
 * Singleton success callback that passes each JSON result to VerifyCodePresenter.ignoreResponse,
 * whose body is empty, so the response is dropped. sendVerifyCode uses it as its success callback.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class IgnoreResponseAction implements Action1<JSONObject> {
    private static final IgnoreResponseAction instance = new IgnoreResponseAction();

    private IgnoreResponseAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        VerifyCodePresenter.ignoreResponse(jsonObject);
    }
}
