/*
 * Success callback for the list's confirm-receipt request. It keeps the confirmed Order so
 * OrderListPresenter.onConfirmSuccess can pass it to the view's openPayResult, along with the
 * response cast to JSONObject.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import com.garvinex.zuiworld.features.order.model.Order;

import rx.functions.Action1;

final class ConfirmSuccessAction implements Action1 {

    private final OrderListPresenter presenter;
    private final Order order;

    private ConfirmSuccessAction(OrderListPresenter presenter, Order order) {
        this.presenter = presenter;
        this.order = order;
    }

    public static Action1 create(OrderListPresenter presenter, Order order) {
        return new ConfirmSuccessAction(presenter, order);
    }

    @Override
    public void call(Object response) {
        presenter.onConfirmSuccess(order, (JSONObject) response);
    }
}
