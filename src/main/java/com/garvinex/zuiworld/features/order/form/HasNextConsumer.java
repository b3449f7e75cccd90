/*
 * Side-effect step in the page-load stream that lets OrderListPresenter read the has_next flag
 * from the raw JSONObject before the response is parsed into orders.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextConsumer implements Action1 {

    private final OrderListPresenter presenter;

    private HasNextConsumer(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderListPresenter presenter) {
        return new HasNextConsumer(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.readHasNext((JSONObject) response);
    }
}
