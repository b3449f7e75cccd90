/*
 * Forwards the success response of a list cancel request to OrderListPresenter.onCancelSuccess,
 * cast to JSONObject; the cast throws if the stream emits another type.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class CancelSuccessConsumer implements Action1 {

    private final OrderListPresenter presenter;

    private CancelSuccessConsumer(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderListPresenter presenter) {
        return new CancelSuccessConsumer(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onCancelSuccess((JSONObject) response);
    }
}
