/*
 * Stateless map step of the page-load stream, shared as one instance, that turns a response
 * JSONObject into orders via OrderListPresenter.parseOrders.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseOrdersFunc implements Func1 {

    private static final ParseOrdersFunc INSTANCE = new ParseOrdersFunc();

    private ParseOrdersFunc() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return OrderListPresenter.parseOrders((JSONObject) response);
    }
}
