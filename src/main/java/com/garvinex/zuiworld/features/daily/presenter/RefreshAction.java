/*
 * Action0 that calls DailyPresenter.resetLoading. Holding the presenter keeps it reachable for as
 * long as the subscription holds this action.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
    private final DailyPresenter presenter;

    private RefreshAction(DailyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 of(DailyPresenter presenter) {
        return new RefreshAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
