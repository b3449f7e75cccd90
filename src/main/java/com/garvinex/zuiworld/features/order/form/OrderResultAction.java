package com.garvinex.zuiworld.features.order.form;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Casts each emitted item to JSONObject before handing it to onCancelSuccess, so any other item type
 * throws ClassCastException here.
 */
final class OrderResultAction implements Action1 {
    private final OrderDetailPresenter2 presenter;

    private OrderResultAction(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(OrderDetailPresenter2 presenter) {
        return new OrderResultAction(presenter);
    }

    @Override
    public void call(Object response) {
        this.presenter.onCancelSuccess((JSONObject)response);
    }
}
