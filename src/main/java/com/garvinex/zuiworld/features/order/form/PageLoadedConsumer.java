/*
 * Main-thread callback that receives the List<Order> produced by ParseOrdersFunc, tagged with its
 * page number. OrderListPresenter then replaces the list for page 1 and appends otherwise.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.order.model.Order;

import java.util.List;

import rx.functions.Action1;

final class PageLoadedConsumer implements Action1 {

    private final OrderListPresenter presenter;
    private final int page;

    private PageLoadedConsumer(OrderListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(OrderListPresenter presenter, int page) {
        return new PageLoadedConsumer(presenter, page);
    }

    @Override
    public void call(Object response) {
        presenter.onOrdersLoaded(page, (List<Order>) response);
    }
}
