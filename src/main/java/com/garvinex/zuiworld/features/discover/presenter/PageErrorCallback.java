/*
 * Error handler for one page request. It keeps the page number so the presenter can tell the view
 * whether a refresh or a later page failed.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class PageErrorCallback implements Action1<Throwable> {

    private final DiscoverPresenter presenter;
    private final int page;

    private PageErrorCallback(DiscoverPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<Throwable> create(DiscoverPresenter presenter, int page) {
        return new PageErrorCallback(presenter, page);
    }

    @Override
    public void call(Throwable throwable) {
        DiscoverPresenter.notifyLoadError(presenter, page, throwable);
    }
}
