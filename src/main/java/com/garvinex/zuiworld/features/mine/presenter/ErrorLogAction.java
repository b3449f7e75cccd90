/*
 * Shared, stateless Rx error callback for the set-default request; it casts the Throwable and
 * passes it to AddressListPresenter.logError.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressListPresenter.logError((Throwable) o);
    }
}
