/*
 * Side-effect step in the page-load stream that hands each raw response, cast to JSONObject, to
 * OrderListPresenter.onLoadResponse before parsing, on the IO scheduler.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class ResponseConsumer implements Action1 {

    private final OrderListPresenter presenter;

    private ResponseConsumer(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderListPresenter presenter) {
        return new ResponseConsumer(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onLoadResponse((JSONObject) response);
    }
}
