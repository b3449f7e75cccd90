/*
 * Rx success callback for AddressListPresenter.loadAddresses: it receives the List built by
 * AddressParser on the main thread and passes it, unchecked, to onAddressesLoaded on the presenter
 * it holds.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import java.util.List;

import rx.functions.Action1;

final class AddressListAction implements Action1 {
    private final AddressListPresenter presenter;

    private AddressListAction(final AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final AddressListPresenter presenter) {
        return new AddressListAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAddressesLoaded((List) o);
    }
}
