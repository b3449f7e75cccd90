/*
 * Shared, stateless Rx success callback for setDefaultAddress: it casts each emitted item to
 * JSONObject and hands it to AddressListPresenter.handleAddressJson.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class AddressJsonAction implements Action1 {
    private static final AddressJsonAction INSTANCE = new AddressJsonAction();

    private AddressJsonAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressListPresenter.handleAddressJson((JSONObject) o);
    }
}
