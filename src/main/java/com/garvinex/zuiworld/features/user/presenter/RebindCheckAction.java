/*
 * Success callback that BindMobilePresenter.checkBindState subscribes with. It passes each JSON
 * result back to its owner's onRebindCheckResult, which reads is_bind_other_user.
 */
package com.garvinex.zuiworld.features.user.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class RebindCheckAction implements Action1<JSONObject> {
    private final BindMobilePresenter owner;

    private RebindCheckAction(BindMobilePresenter owner) {
        this.owner = owner;
    }

    public static Action1<JSONObject> create(BindMobilePresenter owner) {
        return new RebindCheckAction(owner);
    }

    @Override
    public void call(JSONObject jsonObject) {
        owner.onRebindCheckResult(jsonObject);
    }
}
