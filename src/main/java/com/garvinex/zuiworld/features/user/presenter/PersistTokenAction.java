/*
 * Success callback bound to one LoginPresenter that forwards each JSON result to that presenter's
 * onWechatAuthResult. It keeps an owner reference, so create returns a new instance for each
 * owner.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class PersistTokenAction implements Action1<JSONObject> {
    private final LoginPresenter owner;

    private PersistTokenAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<JSONObject> create(LoginPresenter owner) {
        return new PersistTokenAction(owner);
    }

    @Override
    public void call(JSONObject jsonObject) {
        owner.onWechatAuthResult(jsonObject);
    }
}
