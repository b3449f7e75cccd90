/*
 * Rx completion callback for ArticleListPresenter.loadPage; it resets the loading flag so the next
 * refresh or loadMore is accepted, while errors reset it in onLoadError.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action0;

final class ResetLoadingOnDoneAction implements Action0 {
    private final ArticleListPresenter presenter;

    private ResetLoadingOnDoneAction(final ArticleListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(final ArticleListPresenter presenter) {
        return new ResetLoadingOnDoneAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
