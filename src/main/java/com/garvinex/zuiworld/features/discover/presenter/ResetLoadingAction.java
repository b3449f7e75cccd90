/*
 * An Action0, such as a completion handler, that calls RecommendPresenter.resetLoading when the
 * stream ends; create ties each instance to one presenter.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import rx.functions.Action0;

final class ResetLoadingAction implements Action0 {
    private final RecommendPresenter presenter;

    private ResetLoadingAction(final RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(final RecommendPresenter presenter) {
        return new ResetLoadingAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
