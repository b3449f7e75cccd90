/*
 * Passes a successful delete response, cast to JSONObject, to OrderListPresenter.onDeleteSuccess,
 * which only refreshes the empty-view state from the current list.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class DeleteSuccessConsumer implements Action1 {

    private final OrderListPresenter presenter;

    private DeleteSuccessConsumer(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(OrderListPresenter presenter) {
        return new DeleteSuccessConsumer(presenter);
    }
    @Override
    public void call(Object response) {
        presenter.onDeleteSuccess((JSONObject) response);
    }
}
