/*
 * Rx error callback bound to one AddressListPresenter: it casts the Throwable it receives and
 * forwards it to onLoadError, which clears the loading flag and updates the view.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class AddressErrorAction implements Action1 {
    private final AddressListPresenter presenter;

    private AddressErrorAction(final AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final AddressListPresenter presenter) {
        return new AddressErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError((Throwable) o);
    }
}
