/*
 * Carries what a failed list cancel needs to undo itself: the order, its status before cancelOrder
 * changed it, and its row position. It hands these with the error to
 * OrderListPresenter.onCancelError.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.order.model.Order;

import rx.functions.Action1;

final class CancelErrorConsumer implements Action1 {

    private final OrderListPresenter presenter;
    private final Order order;
    private final String oldStatus;
    private final int position;

    private CancelErrorConsumer(OrderListPresenter presenter, Order order, String oldStatus, int position) {
        this.presenter = presenter;
        this.order = order;
        this.oldStatus = oldStatus;
        this.position = position;
    }

    public static Action1 create(OrderListPresenter presenter, Order order, String oldStatus, int position) {
        return new CancelErrorConsumer(presenter, order, oldStatus, position);
    }

    @Override
    public void call(Object throwable) {
        // The cast relies on RxJava passing a Throwable to the error callback.
        presenter.onCancelError(order, oldStatus, position, (Throwable) throwable);
    }
}
