/*
 * Completion callback for the list's confirm-receipt request; it only tells OrderListPresenter the
 * request finished, which clears the presenter's loading flag.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action0;

final class ConfirmCompleteAction implements Action0 {

    private final OrderListPresenter presenter;

    private ConfirmCompleteAction(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(OrderListPresenter presenter) {
        return new ConfirmCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onConfirmFinished();
    }
}
