/*
 * Binds a failed confirm-receipt request to what the list needs to roll it back: the order, the
 * status it had before confirmOrder changed it, and its row position.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.order.model.Order;

import rx.functions.Action1;

final class ConfirmErrorConsumer implements Action1 {

    private final OrderListPresenter presenter;
    private final Order order;
    private final String oldStatus;
    private final int position;

    private ConfirmErrorConsumer(OrderListPresenter presenter, Order order, String oldStatus, int position) {
        this.presenter = presenter;
        this.order = order;
        this.oldStatus = oldStatus;
        this.position = position;
    }

    public static Action1 create(OrderListPresenter presenter, Order order, String oldStatus, int position) {
        return new ConfirmErrorConsumer(presenter, order, oldStatus, position);
    }

    @Override
    public void call(Object throwable) {
        // The presenter restores oldStatus on this same Order object, so only the instance held in
        // the list gets its status back.
        presenter.onConfirmError(order, oldStatus, position, (Throwable) throwable);
    }
}
