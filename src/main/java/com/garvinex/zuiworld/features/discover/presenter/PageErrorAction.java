/*
 * An error handler for a page request that calls RecommendPresenter.onLoadError with the refresh
 * flag given to create, so the failing load's kind travels with the handler itself.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {
    private final RecommendPresenter presenter;
    private final boolean refresh;

    private PageErrorAction(final RecommendPresenter presenter, final boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    public static Action1<Throwable> create(final RecommendPresenter presenter,
                                            final boolean refresh) {
        return new PageErrorAction(presenter, refresh);
    }

    @Override
    public void call(final Throwable t) {
        presenter.onLoadError(refresh, t);
    }
}
