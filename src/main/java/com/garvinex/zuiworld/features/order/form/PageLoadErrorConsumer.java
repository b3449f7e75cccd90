/*
 * Error callback of a page load that remembers which page failed, so
 * OrderListPresenter.onPageLoadFailed can clear loading and tell the view whether page 1 failed.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class PageLoadErrorConsumer implements Action1 {

    private final OrderListPresenter presenter;
    private final int page;

    private PageLoadErrorConsumer(OrderListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(OrderListPresenter presenter, int page) {
        return new PageLoadErrorConsumer(presenter, page);
    }


    @Override
    public void call(Object throwable) {
        presenter.onPageLoadFailed(page, (Throwable) throwable);
    }
}
