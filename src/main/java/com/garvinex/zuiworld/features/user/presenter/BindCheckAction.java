/*
 * Delegates to a static LoginPresenter method instead of an instance. It therefore keeps no
 * presenter reference, and one instance, created when the class loads, serves every subscription.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless shared subscriber that passes each JSON result to LoginPresenter.onLoginTokenReceived.
 */
final class BindCheckAction implements Action1<JSONObject> {
    private static final BindCheckAction instance = new BindCheckAction();

    private BindCheckAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        LoginPresenter.onLoginTokenReceived(jsonObject);
    }
}
