/*
 * Completion callback of a page load; it calls onLoadFinished, which clears the loading flag so
 * loadPage accepts the next request.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action0;

final class LoadCompleteAction implements Action0 {

    private final OrderListPresenter presenter;

    private LoadCompleteAction(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(OrderListPresenter presenter) {
        return new LoadCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoadFinished();
    }
}
