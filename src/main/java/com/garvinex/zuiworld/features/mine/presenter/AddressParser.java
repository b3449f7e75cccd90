/*
 * Shared, stateless Rx mapper for loadAddresses: it casts the response to JSONObject and returns
 * the Address list from AddressListPresenter.parseAddresses.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class AddressParser implements Func1 {
    private static final AddressParser INSTANCE = new AddressParser();

    private AddressParser() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AddressListPresenter.parseAddresses((JSONObject) o);
    }
}
