/*
 * Captures the position and Order of a list delete so that, if the request fails,
 * OrderListPresenter.onDeleteError can reinsert that order at that index and tell the view.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.order.model.Order;

import rx.functions.Action1;

final class DeleteErrorConsumer implements Action1 {

    private final OrderListPresenter presenter;
    private final int position;
    private final Order order;

    private DeleteErrorConsumer(OrderListPresenter presenter, int position, Order order) {
        this.presenter = presenter;
        this.position = position;
        this.order = order;
    }

    /**
     * Parameters run position, then order.
     */
    public static Action1 create(OrderListPresenter presenter, int position, Order order) {
        return new DeleteErrorConsumer(presenter, position, order);
    }
    @Override
    public void call(Object throwable) {
        presenter.onDeleteError(position, order, (Throwable) throwable);
    }
}
