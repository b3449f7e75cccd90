/*
 * Rx error callback bound to a ProductListPresenter and a page number; it casts the Throwable and
 * forwards both values to that presenter's onLoadError.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final ProductListPresenter presenter;
    private final int page;

    private PageErrorAction(final ProductListPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(final ProductListPresenter presenter, final int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError(page, (Throwable) o);
    }
}
