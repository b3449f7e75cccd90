/*
 * Shared, stateless Rx success callback for the address delete request; it casts each item to
 * JSONObject and passes it to AddressListPresenter.handleDefaultJson.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class DefaultJsonAction implements Action1 {
    private static final DefaultJsonAction INSTANCE = new DefaultJsonAction();

    private DefaultJsonAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressListPresenter.handleDefaultJson((JSONObject) o);
    }
}
