package com.garvinex.zuiworld.features.order.form;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * Hands each item to onConfirmError as a Throwable, so any non-Throwable item throws
 * ClassCastException here.
 */
final class OrderErrorAction implements Action1 {
    private final OrderDetailPresenter2 presenter;

    private OrderErrorAction(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(OrderDetailPresenter2 presenter) {
        return new OrderErrorAction(presenter);
    }

    @Override
    public void call(Object error) {
        this.presenter.onConfirmError((Throwable)error);
    }
}
