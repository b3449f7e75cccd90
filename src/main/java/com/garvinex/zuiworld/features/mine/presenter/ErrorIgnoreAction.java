/*
 * Shared, stateless Rx error callback for the address delete request; it casts the Throwable and
 * passes it to AddressListPresenter.reportError.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class ErrorIgnoreAction implements Action1 {
    private static final ErrorIgnoreAction INSTANCE = new ErrorIgnoreAction();

    private ErrorIgnoreAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressListPresenter.reportError((Throwable) o);
    }
}
