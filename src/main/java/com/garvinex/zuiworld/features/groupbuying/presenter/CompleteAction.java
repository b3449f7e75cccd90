/*
 * Rx Action0 that runs when the booking request stream completes and clears the presenter's
 * loading flag through resetLoading.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import rx.functions.Action0;

final class CompleteAction implements Action0 {

    private final GroupBuyingPresenter presenter;

    private CompleteAction(final GroupBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(final GroupBuyingPresenter presenter) {
        return new CompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
