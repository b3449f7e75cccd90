/*
 * Rx completion callback bound to a ProductListPresenter; it calls that presenter's clearLoading
 * when the stream completes.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action0;

final class ResetLoadingAction implements Action0 {
    private final ProductListPresenter presenter;

    private ResetLoadingAction(final ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(final ProductListPresenter presenter) {
        return new ResetLoadingAction(presenter);
    }

    @Override
    public void call() {
        presenter.clearLoading();
    }
}
