/*
 * Success handler for one page request. It keeps the requested page number, which onPageLoaded
 * uses to choose between replacing and appending the items.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

final class PageSuccessCallback implements Action1<List> {

    private final DiscoverPresenter presenter;
    private final int page;

    private PageSuccessCallback(DiscoverPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<List> create(DiscoverPresenter presenter, int page) {
        return new PageSuccessCallback(presenter, page);
    }

    @Override
    public void call(List models) {
        presenter.onPageData(page, models);
    }
}
