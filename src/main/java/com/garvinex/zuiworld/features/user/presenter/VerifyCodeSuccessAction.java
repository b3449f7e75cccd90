/*
 * Success callback that VerifyCodePresenter.verifyCode subscribes with. Each JSON result reaches
 * its owner's onVerifyCodeSuccess, which ignores the payload and finishes the page while a view is
 * attached.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class VerifyCodeSuccessAction implements Action1<JSONObject> {
    private final VerifyCodePresenter owner;

    private VerifyCodeSuccessAction(VerifyCodePresenter owner) {
        this.owner = owner;
    }

    public static Action1<JSONObject> create(VerifyCodePresenter owner) {
        return new VerifyCodeSuccessAction(owner);
    }

    @Override
    public void call(JSONObject jsonObject) {
        owner.onVerifyCodeSuccess(jsonObject);
    }
}
