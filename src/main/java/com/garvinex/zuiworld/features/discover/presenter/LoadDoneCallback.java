/*
 * Completion action of the page-load chain that clears the presenter's loading flag so another
 * page can be requested.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class LoadDoneCallback implements Action0 {

    private final DiscoverPresenter presenter;

    private LoadDoneCallback(DiscoverPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action0 create(DiscoverPresenter presenter) {
        return new LoadDoneCallback(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
