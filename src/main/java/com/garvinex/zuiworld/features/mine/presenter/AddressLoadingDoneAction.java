/*
 * Rx completion callback for loadAddresses: it calls resetLoading on its presenter so the next
 * load is accepted; after an error, onLoadError clears the flag instead.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action0;

final class AddressLoadingDoneAction implements Action0 {
    private final AddressListPresenter presenter;

    private AddressLoadingDoneAction(final AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(final AddressListPresenter presenter) {
        return new AddressLoadingDoneAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
