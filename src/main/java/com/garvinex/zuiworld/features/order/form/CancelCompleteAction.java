/*
 * Adapts RxJava's completion callback for the list's cancel request by telling OrderListPresenter
 * the request finished, which clears its loading flag.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action0;

final class CancelCompleteAction implements Action0 {

    private final OrderListPresenter presenter;

    private CancelCompleteAction(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(OrderListPresenter presenter) {
        return new CancelCompleteAction(presenter);
    }


    @Override
    public void call() {
        presenter.onCancelFinished();
    }
}
