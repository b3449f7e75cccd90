/*
 * Success callback for the detail screen's order load: it casts the emitted value to JSONObject
 * and passes it to OrderDetailPresenter2.onLoadSuccess, which parses and shows the order.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class OrderDetailSuccessConsumer implements Action1 {

    private final OrderDetailPresenter2 presenter;

    private OrderDetailSuccessConsumer(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderDetailPresenter2 presenter) {
        return new OrderDetailSuccessConsumer(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onLoadSuccess((JSONObject) response);
    }
}
