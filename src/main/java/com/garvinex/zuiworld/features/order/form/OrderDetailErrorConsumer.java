/*
 * Error callback for the detail screen's order load: it casts RxJava's error to Throwable and
 * hands it to OrderDetailPresenter2.onLoadError, which picks the message shown.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class OrderDetailErrorConsumer implements Action1 {

    private final OrderDetailPresenter2 presenter;

    private OrderDetailErrorConsumer(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderDetailPresenter2 presenter) {
        return new OrderDetailErrorConsumer(presenter);
    }
    @Override
    public void call(Object throwable) {
        presenter.onLoadError((Throwable)throwable);
    }
}
